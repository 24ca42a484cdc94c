package uiresources;

/**
 * Resources read through this package's R. Each field aliases the app's generated R, so
 * the values are the ones aapt gives the app.
 */
public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int gray_product_detail_divider = com.norvilio.reg.spid35app.R.color.gray_product_detail_divider;
        public static int purple_lavanda = com.norvilio.reg.spid35app.R.color.purple_lavanda;
        public static int v2_background_light_mode_regular = com.norvilio.reg.spid35app.R.color.v2_background_light_mode_regular;
        public static int york_yellow = com.norvilio.reg.spid35app.R.color.york_yellow;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int margin_0 = com.norvilio.reg.spid35app.R.dimen.margin_0;
        public static int margin_10 = com.norvilio.reg.spid35app.R.dimen.margin_10;
        public static int margin_120 = com.norvilio.reg.spid35app.R.dimen.margin_120;
        public static int margin_14 = com.norvilio.reg.spid35app.R.dimen.margin_14;
        public static int margin_16 = com.norvilio.reg.spid35app.R.dimen.margin_16;
        public static int margin_20 = com.norvilio.reg.spid35app.R.dimen.margin_20;
        public static int margin_200 = com.norvilio.reg.spid35app.R.dimen.margin_200;
        public static int margin_24 = com.norvilio.reg.spid35app.R.dimen.margin_24;
        public static int margin_32 = com.norvilio.reg.spid35app.R.dimen.margin_32;
        public static int margin_4 = com.norvilio.reg.spid35app.R.dimen.margin_4;
        public static int margin_40 = com.norvilio.reg.spid35app.R.dimen.margin_40;
        public static int margin_48 = com.norvilio.reg.spid35app.R.dimen.margin_48;
        public static int margin_6 = com.norvilio.reg.spid35app.R.dimen.margin_6;
        public static int margin_60 = com.norvilio.reg.spid35app.R.dimen.margin_60;
        public static int margin_64 = com.norvilio.reg.spid35app.R.dimen.margin_64;
        public static int margin_8 = com.norvilio.reg.spid35app.R.dimen.margin_8;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int arrow = com.norvilio.reg.spid35app.R.drawable.arrow;
        public static int ic_arrow_right_blue = com.norvilio.reg.spid35app.R.drawable.ic_arrow_right_blue;
        public static int ic_careful_prices = com.norvilio.reg.spid35app.R.drawable.ic_careful_prices;
        public static int ic_exclamation_white_16 = com.norvilio.reg.spid35app.R.drawable.ic_exclamation_white_16;
        public static int ic_marking_calories = com.norvilio.reg.spid35app.R.drawable.ic_marking_calories;
        public static int ic_marking_fat = com.norvilio.reg.spid35app.R.drawable.ic_marking_fat;
        public static int ic_marking_sodium = com.norvilio.reg.spid35app.R.drawable.ic_marking_sodium;
        public static int ic_marking_sugar = com.norvilio.reg.spid35app.R.drawable.ic_marking_sugar;
        public static int ic_right_now = com.norvilio.reg.spid35app.R.drawable.ic_right_now;
        public static int ic_warning = com.norvilio.reg.spid35app.R.drawable.ic_warning;
        public static int minimalprice = com.norvilio.reg.spid35app.R.drawable.minimalprice;
    }

    public static final class string {
        private string() {
        }

        public static int available_quantity_pdp = com.norvilio.reg.spid35app.R.string.available_quantity_pdp;
        public static int available_quantity_unique_pdp = com.norvilio.reg.spid35app.R.string.available_quantity_unique_pdp;
        public static int btn_search_more_products = com.norvilio.reg.spid35app.R.string.btn_search_more_products;
        public static int card_clarifications = com.norvilio.reg.spid35app.R.string.card_clarifications;
        public static int cart_is_empty_dialog_message = com.norvilio.reg.spid35app.R.string.cart_is_empty_dialog_message;
        public static int cart_login_to_add_items = com.norvilio.reg.spid35app.R.string.cart_login_to_add_items;
        public static int country_iso = com.norvilio.reg.spid35app.R.string.country_iso;
        public static int description_subtitle = com.norvilio.reg.spid35app.R.string.description_subtitle;
        public static int err_cart_categories_fail = com.norvilio.reg.spid35app.R.string.err_cart_categories_fail;
        public static int err_cart_is_adult = com.norvilio.reg.spid35app.R.string.err_cart_is_adult;
        public static int err_product_not_found_deeplink_pdp = com.norvilio.reg.spid35app.R.string.err_product_not_found_deeplink_pdp;
        public static int features_subtitle = com.norvilio.reg.spid35app.R.string.features_subtitle;
        public static int go_shopping = com.norvilio.reg.spid35app.R.string.go_shopping;
        public static int guest_user_cancel_button = com.norvilio.reg.spid35app.R.string.guest_user_cancel_button;
        public static int guest_user_login_button = com.norvilio.reg.spid35app.R.string.guest_user_login_button;
        public static int marking_subtitle = com.norvilio.reg.spid35app.R.string.marking_subtitle;
        public static int maximum_reached_pdp = com.norvilio.reg.spid35app.R.string.maximum_reached_pdp;
        public static int offer = com.norvilio.reg.spid35app.R.string.offer;
        public static int out_of_stock_label = com.norvilio.reg.spid35app.R.string.out_of_stock_label;
        public static int price_per_measurement = com.norvilio.reg.spid35app.R.string.price_per_measurement;
        public static int share_product_message = com.norvilio.reg.spid35app.R.string.share_product_message;
    }
}
