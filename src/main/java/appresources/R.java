package appresources;

/**
 * Resources read through this package's R. Each field aliases the app's generated R, so
 * the values are the ones aapt gives the app.
 */
public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static int bolsa_11 = com.norvilio.reg.spid35app.R.raw.bolsa_11;
        public static int bolsa_6 = com.norvilio.reg.spid35app.R.raw.bolsa_6;
        public static int bolsa_7 = com.norvilio.reg.spid35app.R.raw.bolsa_7;
    }

    public static final class string {
        private string() {
        }

        public static int btn_no_internet_connection_update_btn = com.norvilio.reg.spid35app.R.string.btn_no_internet_connection_update_btn;
        public static int btn_search_more_products = com.norvilio.reg.spid35app.R.string.btn_search_more_products;
        public static int cart_fail_message = com.norvilio.reg.spid35app.R.string.cart_fail_message;
        public static int cart_fail_message_first_btn = com.norvilio.reg.spid35app.R.string.cart_fail_message_first_btn;
        public static int cart_fail_message_second_btn = com.norvilio.reg.spid35app.R.string.cart_fail_message_second_btn;
        public static int cart_login_to_add_items = com.norvilio.reg.spid35app.R.string.cart_login_to_add_items;
        public static int cart_login_to_open_cart = com.norvilio.reg.spid35app.R.string.cart_login_to_open_cart;
        public static int country_iso = com.norvilio.reg.spid35app.R.string.country_iso;
        public static int dialog_is_adult_body = com.norvilio.reg.spid35app.R.string.dialog_is_adult_body;
        public static int dialog_is_adult_botton = com.norvilio.reg.spid35app.R.string.dialog_is_adult_botton;
        public static int dialog_is_adult_title = com.norvilio.reg.spid35app.R.string.dialog_is_adult_title;
        public static int err_cart_categories_fail = com.norvilio.reg.spid35app.R.string.err_cart_categories_fail;
        public static int err_cart_is_adult = com.norvilio.reg.spid35app.R.string.err_cart_is_adult;
        public static int err_key_general = com.norvilio.reg.spid35app.R.string.err_key_general;
        public static int err_key_register_general_btn = com.norvilio.reg.spid35app.R.string.err_key_register_general_btn;
        public static int err_no_internet_conection = com.norvilio.reg.spid35app.R.string.err_no_internet_conection;
        public static int err_product_not_found_deeplink_plp = com.norvilio.reg.spid35app.R.string.err_product_not_found_deeplink_plp;
        public static int error_categories_paging_text = com.norvilio.reg.spid35app.R.string.error_categories_paging_text;
        public static int error_search_general_text2 = com.norvilio.reg.spid35app.R.string.error_search_general_text2;
        public static int menu_search = com.norvilio.reg.spid35app.R.string.menu_search;
        public static int price_per_measurement = com.norvilio.reg.spid35app.R.string.price_per_measurement;
        public static int search_results_quantity = com.norvilio.reg.spid35app.R.string.search_results_quantity;
        public static int seller_coverage_error_msg = com.norvilio.reg.spid35app.R.string.seller_coverage_error_msg;
        public static int seller_high_demand_error = com.norvilio.reg.spid35app.R.string.seller_high_demand_error;
        public static int seller_out_of_time_range_error = com.norvilio.reg.spid35app.R.string.seller_out_of_time_range_error;
    }
}
