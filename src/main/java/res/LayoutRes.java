/*
 * Gives layout resource ids to the code that reads this holder. Each id is copied from the app's
 * generated R under the same name when the class is initialized. The fields are not final, so they
 * are not compile-time constants: callers read them at run time and cannot use them as Java switch
 * case labels.
 */
package res;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class LayoutRes {
    /**
     * Private so the holder is used only through its static fields and never instantiated.
     */
    private LayoutRes() {
    }

    /**
     * Each value is a layout id of the kind passed to LayoutInflater.inflate. If a layout file is
     * removed, its line here fails to compile.
     */
    public static int card_product2 = com.norvilio.reg.spid35app.R.layout.card_product2;
    public static int fragment_cart_empty_dialog = com.norvilio.reg.spid35app.R.layout.fragment_cart_empty_dialog;
    public static int fragment_dialog_with_date_picker = com.norvilio.reg.spid35app.R.layout.fragment_dialog_with_date_picker;
    public static int fragment_dialog_with_two_btns_and_text_pink = com.norvilio.reg.spid35app.R.layout.fragment_dialog_with_two_btns_and_text_pink;
    public static int fragment_dialog_with_two_buttons_and_link = com.norvilio.reg.spid35app.R.layout.fragment_dialog_with_two_buttons_and_link;
    public static int fragment_message_dialog = com.norvilio.reg.spid35app.R.layout.fragment_message_dialog;
    public static int fragment_message_dialog_checkbox = com.norvilio.reg.spid35app.R.layout.fragment_message_dialog_checkbox;
    public static int layout_order_state_label = com.norvilio.reg.spid35app.R.layout.layout_order_state_label;
    public static int layout_screen_notification = com.norvilio.reg.spid35app.R.layout.layout_screen_notification;
    /**
     * layout_screen_notification and layout_screen_notification_v2 are separate layouts with
     * separate ids; picking one never falls back to the other.
     */
    public static int layout_screen_notification_v2 = com.norvilio.reg.spid35app.R.layout.layout_screen_notification_v2;
    public static int layout_shortcuts = com.norvilio.reg.spid35app.R.layout.layout_shortcuts;
    public static int layout_showcase = com.norvilio.reg.spid35app.R.layout.layout_showcase;
    public static int layout_small_banner = com.norvilio.reg.spid35app.R.layout.layout_small_banner;
    public static int layout_snackbar_promise = com.norvilio.reg.spid35app.R.layout.layout_snackbar_promise;
    public static int order_info_loading = com.norvilio.reg.spid35app.R.layout.order_info_loading;
    public static int order_tracking_component = com.norvilio.reg.spid35app.R.layout.order_tracking_component;
}
