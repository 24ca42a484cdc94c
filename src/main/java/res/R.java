package res;

/**
 * Resources read through this package's R. Each field aliases the app's generated R, so
 * the values are the ones aapt gives the app.
 */
public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int cart_another_day_delivery = com.norvilio.reg.spid35app.R.array.cart_another_day_delivery;
    }

    public static final class color {
        private color() {
        }

        public static int white = com.norvilio.reg.spid35app.R.color.white;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int margin_10 = com.norvilio.reg.spid35app.R.dimen.margin_10;
        public static int margin_12 = com.norvilio.reg.spid35app.R.dimen.margin_12;
        public static int margin_44 = com.norvilio.reg.spid35app.R.dimen.margin_44;
        public static int margin_8 = com.norvilio.reg.spid35app.R.dimen.margin_8;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_check_circle_green = com.norvilio.reg.spid35app.R.drawable.ic_check_circle_green;
        public static int ic_connection_dark = com.norvilio.reg.spid35app.R.drawable.ic_connection_dark;
        public static int ic_exclamation_red = com.norvilio.reg.spid35app.R.drawable.ic_exclamation_red;
        public static int ic_exclamation_red_cart = com.norvilio.reg.spid35app.R.drawable.ic_exclamation_red_cart;
        public static int ic_location_cherry = com.norvilio.reg.spid35app.R.drawable.ic_location_cherry;
        public static int ic_location_pin_yellow = com.norvilio.reg.spid35app.R.drawable.ic_location_pin_yellow;
        public static int ic_no_connection_dark = com.norvilio.reg.spid35app.R.drawable.ic_no_connection_dark;
        public static int ic_no_connection_yellow = com.norvilio.reg.spid35app.R.drawable.ic_no_connection_yellow;
        public static int ic_soft_update = com.norvilio.reg.spid35app.R.drawable.ic_soft_update;
        public static int ic_warning_red = com.norvilio.reg.spid35app.R.drawable.ic_warning_red;
        public static int shape_notification_black = com.norvilio.reg.spid35app.R.drawable.shape_notification_black;
        public static int shape_rectangle_black = com.norvilio.reg.spid35app.R.drawable.shape_rectangle_black;
        public static int shape_screen_notification_error = com.norvilio.reg.spid35app.R.drawable.shape_screen_notification_error;
        public static int shape_screen_notification_no_internet_connection_dark = com.norvilio.reg.spid35app.R.drawable.shape_screen_notification_no_internet_connection_dark;
        public static int shape_screen_notification_warning = com.norvilio.reg.spid35app.R.drawable.shape_screen_notification_warning;
    }

    public static final class id {
        private id() {
        }

        public static int btnError = com.norvilio.reg.spid35app.R.id.btnError;
        public static int cardViewComponent = com.norvilio.reg.spid35app.R.id.cardViewComponent;
        public static int tvCircleQuantity = com.norvilio.reg.spid35app.R.id.tvCircleQuantity;
        public static int tvMessage = com.norvilio.reg.spid35app.R.id.tvMessage;
        public static int tvOrderInCourse = com.norvilio.reg.spid35app.R.id.tvOrderInCourse;
        public static int tvTitle = com.norvilio.reg.spid35app.R.id.tvTitle;
    }

    public static final class layout {
        private layout() {
        }

        public static int item_order_in_course = com.norvilio.reg.spid35app.R.layout.item_order_in_course;
        public static int layout_in_screen_error_message = com.norvilio.reg.spid35app.R.layout.layout_in_screen_error_message;
        public static int order_in_course_component_several_orders = com.norvilio.reg.spid35app.R.layout.order_in_course_component_several_orders;
    }

    public static final class raw {
        private raw() {
        }

        public static int order_complete = com.norvilio.reg.spid35app.R.raw.order_complete;
        public static int order_created = com.norvilio.reg.spid35app.R.raw.order_created;
        public static int order_invoice = com.norvilio.reg.spid35app.R.raw.order_invoice;
        public static int order_picking = com.norvilio.reg.spid35app.R.raw.order_picking;
        public static int order_shipping = com.norvilio.reg.spid35app.R.raw.order_shipping;
    }

    public static final class string {
        private string() {
        }

        public static int cancel = com.norvilio.reg.spid35app.R.string.cancel;
        public static int cart_arrive_label = com.norvilio.reg.spid35app.R.string.cart_arrive_label;
        public static int cart_today_delivery = com.norvilio.reg.spid35app.R.string.cart_today_delivery;
        public static int order_component_several_title = com.norvilio.reg.spid35app.R.string.order_component_several_title;
        public static int order_number = com.norvilio.reg.spid35app.R.string.order_number;
        public static int orders_in_course_cell_complete_title = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_complete_title;
        public static int orders_in_course_cell_created_title = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_created_title;
        public static int orders_in_course_cell_invoice_title = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_invoice_title;
        public static int orders_in_course_cell_pending_title_with_icon = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_pending_title_with_icon;
        public static int orders_in_course_cell_picking_title = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_picking_title;
        public static int orders_in_course_cell_shipping_title = com.norvilio.reg.spid35app.R.string.orders_in_course_cell_shipping_title;
        public static int orders_item_in_progress_subt = com.norvilio.reg.spid35app.R.string.orders_item_in_progress_subt;
        public static int yes_delete = com.norvilio.reg.spid35app.R.string.yes_delete;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] InScreenErrorMessage = com.norvilio.reg.spid35app.R.styleable.InScreenErrorMessage;
        public static int InScreenErrorMessage_btnText = com.norvilio.reg.spid35app.R.styleable.InScreenErrorMessage_btnText;
        public static int InScreenErrorMessage_message = com.norvilio.reg.spid35app.R.styleable.InScreenErrorMessage_message;
        public static int InScreenErrorMessage_title = com.norvilio.reg.spid35app.R.styleable.InScreenErrorMessage_title;
    }
}
