/*
 * Holds thirteen public static int fields, one per name, whose values rise strictly in declaration
 * order from 2131558451 to 2131558724. The private constructor blocks instances. Since no field is
 * final, any code can reassign one, and every later reader sees the new value.
 */
package app.orders.res;

public final class OrderLayoutIds {
    private OrderLayoutIds() {
        // This class is not publicly instantiable.
    }

    public static int activity_order_detail = 2131558451;

    public static int activity_orders = 2131558452;

    public static int fragment_cancel_order_form = 2131558517;

    public static int fragment_order_detail = 2131558568;

    public static int fragment_orders = 2131558569;

    public static int fragment_orders_navhost = 2131558570;

    public static int item_order_finished = 2131558606;

    public static int item_order_in_course_v2 = 2131558608;

    public static int item_order_pending_info = 2131558609;

    public static int item_order_type_label = 2131558610;

    public static int layout_order_detail_product_shimmer = 2131558634;

    public static int layout_order_detail_shimmer = 2131558635;

    public static int order_product_item = 2131558724;
}
