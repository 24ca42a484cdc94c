package styleres;

/**
 * Strings read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class StringRes {
    private StringRes() {
    }

    public static int order_state_text_defaul_order_in_course = com.norvilio.reg.spid35app.R.string.order_state_text_defaul_order_in_course;
    public static int order_state_text_default = com.norvilio.reg.spid35app.R.string.order_state_text_default;
    public static int order_state_text_delayed_multiple_items = com.norvilio.reg.spid35app.R.string.order_state_text_delayed_multiple_items;
    public static int order_state_text_delayed_single_item = com.norvilio.reg.spid35app.R.string.order_state_text_delayed_single_item;
}
