/*
 * Holds layout resource ids for product cards, message dialogs, a carousel, tooltips and a
 * snackbar view, copied from the app's generated layout table on first class initialization.
 * Callers pass a field to LayoutInflater.inflate or setContentView, then reach the child views
 * through view ids.
 */
package resources;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class LayoutRes {
    /**
     * The private constructor prevents instances, so the fields are read statically.
     */
    private LayoutRes() {
    }

    /**
     * card_product2 copies the same entry as the card_product2 field in this package's R.layout,
     * so both give the same id for that layout.
     */
    public static int card_product2 = com.norvilio.reg.spid35app.R.layout.card_product2;
    public static int fragment_message_dialog_list_products = com.norvilio.reg.spid35app.R.layout.fragment_message_dialog_list_products;
    public static int fragment_message_dialog_one_btn = com.norvilio.reg.spid35app.R.layout.fragment_message_dialog_one_btn;
    public static int fragment_message_dialog_one_btn_with_checkbox = com.norvilio.reg.spid35app.R.layout.fragment_message_dialog_one_btn_with_checkbox;
    /**
     * Each dialog layout is a separate entry with its own id. The holder only selects which layout
     * file to use, and the inflated layout decides which view ids exist for later lookups.
     */
    public static int fragment_message_dialog_one_disable_btn_with_checkbox = com.norvilio.reg.spid35app.R.layout.fragment_message_dialog_one_disable_btn_with_checkbox;
    public static int fragment_message_dialog_three_btn = com.norvilio.reg.spid35app.R.layout.fragment_message_dialog_three_btn;
    public static int item_header_subtitle = com.norvilio.reg.spid35app.R.layout.item_header_subtitle;
    public static int layout_carousel = com.norvilio.reg.spid35app.R.layout.layout_carousel;
    public static int layout_cart_icon = com.norvilio.reg.spid35app.R.layout.layout_cart_icon;
    public static int layout_code_validator = com.norvilio.reg.spid35app.R.layout.layout_code_validator;
    public static int layout_common_tooltip = com.norvilio.reg.spid35app.R.layout.layout_common_tooltip;
    public static int layout_dialog_full_screen_cart = com.norvilio.reg.spid35app.R.layout.layout_dialog_full_screen_cart;
    public static int layout_dialog_full_screen_checkout = com.norvilio.reg.spid35app.R.layout.layout_dialog_full_screen_checkout;
    public static int layout_dialog_full_screen_two_btn = com.norvilio.reg.spid35app.R.layout.layout_dialog_full_screen_two_btn;
    public static int view_snackbar = com.norvilio.reg.spid35app.R.layout.view_snackbar;
}
