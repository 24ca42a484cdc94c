/*
 * Holds string resource ids for the code that imports it. Each id is copied from the app's
 * generated string table when this class is first initialized. A field is only an id: callers pass
 * it to Context.getString or TextView.setText(int) to get the text. Nothing here changes the
 * values after that copy.
 */
package res;

/**
 * Strings read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class StringRes {
    /**
     * The private constructor keeps the holder from being instantiated, so every member is static
     * and is read through the class name.
     */
    private StringRes() {
    }

    /**
     * The fields are public static but not final, so they are not compile-time constants. They
     * cannot serve as switch case labels or annotation values, and a caller could reassign one,
     * which would change what every later reader sees.
     */
    public static int available_quantity = com.norvilio.reg.spid35app.R.string.available_quantity;
    public static int available_quantity_unique = com.norvilio.reg.spid35app.R.string.available_quantity_unique;
    public static int cant_cancel_order_title = com.norvilio.reg.spid35app.R.string.cant_cancel_order_title;
    public static int cart_today_delivery = com.norvilio.reg.spid35app.R.string.cart_today_delivery;
    public static int common_continue_shopping = com.norvilio.reg.spid35app.R.string.common_continue_shopping;
    public static int country_iso = com.norvilio.reg.spid35app.R.string.country_iso;
    public static int credit_card_title = com.norvilio.reg.spid35app.R.string.credit_card_title;
    public static int debit_card_title = com.norvilio.reg.spid35app.R.string.debit_card_title;
    public static int maximum_reached = com.norvilio.reg.spid35app.R.string.maximum_reached;
    public static int my_delivery = com.norvilio.reg.spid35app.R.string.my_delivery;
    public static int norvilio_card = com.norvilio.reg.spid35app.R.string.norvilio_card;
    public static int order_number = com.norvilio.reg.spid35app.R.string.order_number;
    /**
     * The seven orders_in_course_cell_*_with_icon fields copy seven separate entries, each with
     * its own id. Picking the wrong one shows that other entry's text instead of failing.
     */
    public static int orders_in_course_cell_complete_title_with_icon = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_complete_title_with_icon;
    public static int orders_in_course_cell_created_title_with_icon = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_created_title_with_icon;
    public static int orders_in_course_cell_invoice_title_with_icon = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_invoice_title_with_icon;
    public static int orders_in_course_cell_pending_title2_with_icon = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_pending_title2_with_icon;
    public static int orders_in_course_cell_pending_title_with_icon = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_pending_title_with_icon;
    public static int orders_in_course_cell_picking_title_with_icon = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_picking_title_with_icon;
    public static int orders_in_course_cell_shipping_title_with_icon = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_shipping_title_with_icon;
    public static int prepaid_card = com.norvilio.reg.spid35app.R.string.prepaid_card;
    public static int price_per_measurement = com.norvilio.reg.spid35app.R.string.price_per_measurement;
    public static int toolbar_title_pickup = com.norvilio.reg.spid35app.R.string.toolbar_title_pickup;
    public static int with_norvilio_card = com.norvilio.reg.spid35app.R.string.with_norvilio_card;
    /**
     * The last three fields come after the alphabetical run but are copied the same way. Their
     * position only sets when each copy runs during class initialization, not what value it gets.
     */
    public static int checkout_continue_btn = com.norvilio.reg.spid35app.R.string.checkout_continue_btn;
    public static int order_detail_toolbar_title = com.norvilio.reg.spid35app.R.string.order_detail_toolbar_title;
    public static int time_window_selection = com.norvilio.reg.spid35app.R.string.time_window_selection;
}
