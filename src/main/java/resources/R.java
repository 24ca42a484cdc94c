package resources;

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

        public static int accessibility_title_color_light = com.norvilio.reg.spid35app.R.color.accessibility_title_color_light;
        public static int alert_error_dark = com.norvilio.reg.spid35app.R.color.alert_error_dark;
        public static int background_alternative = com.norvilio.reg.spid35app.R.color.background_alternative;
        public static int dark_gray = com.norvilio.reg.spid35app.R.color.dark_gray;
        public static int fragment_background = com.norvilio.reg.spid35app.R.color.fragment_background;
        public static int gray_dark_accent = com.norvilio.reg.spid35app.R.color.gray_dark_accent;
        public static int gray_light = com.norvilio.reg.spid35app.R.color.gray_light;
        public static int gray_light_cold_medium = com.norvilio.reg.spid35app.R.color.gray_light_cold_medium;
        public static int gray_medium = com.norvilio.reg.spid35app.R.color.gray_medium;
        public static int gray_skeleton = com.norvilio.reg.spid35app.R.color.gray_skeleton;
        public static int line_light_gray = com.norvilio.reg.spid35app.R.color.line_light_gray;
        public static int purple_500 = com.norvilio.reg.spid35app.R.color.purple_500;
        public static int v2_font_grays_dark_mode_cold_light = com.norvilio.reg.spid35app.R.color.v2_font_grays_dark_mode_cold_light;
        public static int v2_font_grays_light_mode_cold_light = com.norvilio.reg.spid35app.R.color.v2_font_grays_light_mode_cold_light;
        public static int v2_font_grays_light_mode_cold_medium = com.norvilio.reg.spid35app.R.color.v2_font_grays_light_mode_cold_medium;
        public static int v2_primary_dark_cherry = com.norvilio.reg.spid35app.R.color.v2_primary_dark_cherry;
        public static int v2_primary_green_leaf = com.norvilio.reg.spid35app.R.color.v2_primary_green_leaf;
        public static int v2_ui_grays_black = com.norvilio.reg.spid35app.R.color.v2_ui_grays_black;
        public static int v2_ui_grays_white = com.norvilio.reg.spid35app.R.color.v2_ui_grays_white;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int font_size_body_xs = com.norvilio.reg.spid35app.R.dimen.font_size_body_xs;
        public static int margin_0 = com.norvilio.reg.spid35app.R.dimen.margin_0;
        public static int margin_10 = com.norvilio.reg.spid35app.R.dimen.margin_10;
        public static int margin_100 = com.norvilio.reg.spid35app.R.dimen.margin_100;
        public static int margin_11 = com.norvilio.reg.spid35app.R.dimen.margin_11;
        public static int margin_12 = com.norvilio.reg.spid35app.R.dimen.margin_12;
        public static int margin_130 = com.norvilio.reg.spid35app.R.dimen.margin_130;
        public static int margin_14 = com.norvilio.reg.spid35app.R.dimen.margin_14;
        public static int margin_15 = com.norvilio.reg.spid35app.R.dimen.margin_15;
        public static int margin_16 = com.norvilio.reg.spid35app.R.dimen.margin_16;
        public static int margin_160 = com.norvilio.reg.spid35app.R.dimen.margin_160;
        public static int margin_18 = com.norvilio.reg.spid35app.R.dimen.margin_18;
        public static int margin_184 = com.norvilio.reg.spid35app.R.dimen.margin_184;
        public static int margin_2 = com.norvilio.reg.spid35app.R.dimen.margin_2;
        public static int margin_20 = com.norvilio.reg.spid35app.R.dimen.margin_20;
        public static int margin_22 = com.norvilio.reg.spid35app.R.dimen.margin_22;
        public static int margin_24 = com.norvilio.reg.spid35app.R.dimen.margin_24;
        public static int margin_28 = com.norvilio.reg.spid35app.R.dimen.margin_28;
        public static int margin_2_5 = com.norvilio.reg.spid35app.R.dimen.margin_2_5;
        public static int margin_3 = com.norvilio.reg.spid35app.R.dimen.margin_3;
        public static int margin_32 = com.norvilio.reg.spid35app.R.dimen.margin_32;
        public static int margin_36 = com.norvilio.reg.spid35app.R.dimen.margin_36;
        public static int margin_4 = com.norvilio.reg.spid35app.R.dimen.margin_4;
        public static int margin_40 = com.norvilio.reg.spid35app.R.dimen.margin_40;
        public static int margin_44 = com.norvilio.reg.spid35app.R.dimen.margin_44;
        public static int margin_48 = com.norvilio.reg.spid35app.R.dimen.margin_48;
        public static int margin_5 = com.norvilio.reg.spid35app.R.dimen.margin_5;
        public static int margin_6 = com.norvilio.reg.spid35app.R.dimen.margin_6;
        public static int margin_60 = com.norvilio.reg.spid35app.R.dimen.margin_60;
        public static int margin_70 = com.norvilio.reg.spid35app.R.dimen.margin_70;
        public static int margin_8 = com.norvilio.reg.spid35app.R.dimen.margin_8;
        public static int margin_80 = com.norvilio.reg.spid35app.R.dimen.margin_80;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int background_badge = com.norvilio.reg.spid35app.R.drawable.background_badge;
        public static int bolsa_4 = com.norvilio.reg.spid35app.R.drawable.bolsa_4;
        public static int close_modal = com.norvilio.reg.spid35app.R.drawable.close_modal;
        public static int decrease_icon = com.norvilio.reg.spid35app.R.drawable.decrease_icon;
        public static int ic_account_legal_info = com.norvilio.reg.spid35app.R.drawable.ic_account_legal_info;
        public static int ic_add_24_24 = com.norvilio.reg.spid35app.R.drawable.ic_add_24_24;
        public static int ic_arrow_down = com.norvilio.reg.spid35app.R.drawable.ic_arrow_down;
        public static int ic_arrow_up = com.norvilio.reg.spid35app.R.drawable.ic_arrow_up;
        public static int ic_careful_prices = com.norvilio.reg.spid35app.R.drawable.ic_careful_prices;
        public static int ic_cart_toolbar = com.norvilio.reg.spid35app.R.drawable.ic_cart_toolbar;
        public static int ic_check_box_empty = com.norvilio.reg.spid35app.R.drawable.ic_check_box_empty;
        public static int ic_check_box_ok = com.norvilio.reg.spid35app.R.drawable.ic_check_box_ok;
        public static int ic_check_circle_green = com.norvilio.reg.spid35app.R.drawable.ic_check_circle_green;
        public static int ic_clock = com.norvilio.reg.spid35app.R.drawable.ic_clock;
        public static int ic_cold_hard_cash = com.norvilio.reg.spid35app.R.drawable.ic_cold_hard_cash;
        public static int ic_contrast = com.norvilio.reg.spid35app.R.drawable.ic_contrast;
        public static int ic_decrease_circle = com.norvilio.reg.spid35app.R.drawable.ic_decrease_circle;
        public static int ic_delete_24_24 = com.norvilio.reg.spid35app.R.drawable.ic_delete_24_24;
        public static int ic_delivery = com.norvilio.reg.spid35app.R.drawable.ic_delivery;
        public static int ic_error_red_circle = com.norvilio.reg.spid35app.R.drawable.ic_error_red_circle;
        public static int ic_exclamation_circle = com.norvilio.reg.spid35app.R.drawable.ic_exclamation_circle;
        public static int ic_exclamation_circle_red = com.norvilio.reg.spid35app.R.drawable.ic_exclamation_circle_red;
        public static int ic_exclamation_red_cart = com.norvilio.reg.spid35app.R.drawable.ic_exclamation_red_cart;
        public static int ic_increase_circle = com.norvilio.reg.spid35app.R.drawable.ic_increase_circle;
        public static int ic_info = com.norvilio.reg.spid35app.R.drawable.ic_info;
        public static int ic_information = com.norvilio.reg.spid35app.R.drawable.ic_information;
        public static int ic_lock_pickup_person_form = com.norvilio.reg.spid35app.R.drawable.ic_lock_pickup_person_form;
        public static int ic_minus_24_24 = com.norvilio.reg.spid35app.R.drawable.ic_minus_24_24;
        public static int ic_minus_28_24 = com.norvilio.reg.spid35app.R.drawable.ic_minus_28_24;
        public static int ic_no_connection_yellow = com.norvilio.reg.spid35app.R.drawable.ic_no_connection_yellow;
        public static int ic_plus_28_24 = com.norvilio.reg.spid35app.R.drawable.ic_plus_28_24;
        public static int ic_take_away = com.norvilio.reg.spid35app.R.drawable.ic_take_away;
        public static int ic_thunder_fast = com.norvilio.reg.spid35app.R.drawable.ic_thunder_fast;
        public static int ic_ubication_pin = com.norvilio.reg.spid35app.R.drawable.ic_ubication_pin;
        public static int ic_user_icon_blue = com.norvilio.reg.spid35app.R.drawable.ic_user_icon_blue;
        public static int ic_warning = com.norvilio.reg.spid35app.R.drawable.ic_warning;
        public static int img_rectangle_empty_product = com.norvilio.reg.spid35app.R.drawable.img_rectangle_empty_product;
        public static int increase_icon = com.norvilio.reg.spid35app.R.drawable.increase_icon;
        public static int minimalprice = com.norvilio.reg.spid35app.R.drawable.minimalprice;
        public static int shape_screen_notification_error = com.norvilio.reg.spid35app.R.drawable.shape_screen_notification_error;
        public static int shape_screen_notification_warning = com.norvilio.reg.spid35app.R.drawable.shape_screen_notification_warning;
    }

    public static final class id {
        private id() {
        }

        public static int action_appRateFragment_to_informSuggestionsFragment = com.norvilio.reg.spid35app.R.id.action_appRateFragment_to_informSuggestionsFragment;
        public static int container = com.norvilio.reg.spid35app.R.id.container;
        public static int containerCardProduct = com.norvilio.reg.spid35app.R.id.containerCardProduct;
        public static int cpvFirstPromo = com.norvilio.reg.spid35app.R.id.cpvFirstPromo;
        public static int cvComposed = com.norvilio.reg.spid35app.R.id.cvComposed;
        public static int cvOnlyButton = com.norvilio.reg.spid35app.R.id.cvOnlyButton;
        public static int cvOnlyButtonDisabled = com.norvilio.reg.spid35app.R.id.cvOnlyButtonDisabled;
        public static int cvSimilarProducts = com.norvilio.reg.spid35app.R.id.cvSimilarProducts;
        public static int dacAvailability = com.norvilio.reg.spid35app.R.id.dacAvailability;
        public static int ibAddProduct = com.norvilio.reg.spid35app.R.id.ibAddProduct;
        public static int ibDeleteLastProduct = com.norvilio.reg.spid35app.R.id.ibDeleteLastProduct;
        public static int ibDeleteProduct = com.norvilio.reg.spid35app.R.id.ibDeleteProduct;
        public static int ivCard1 = com.norvilio.reg.spid35app.R.id.ivCard1;
        public static int ivCard2 = com.norvilio.reg.spid35app.R.id.ivCard2;
        public static int ivProduct = com.norvilio.reg.spid35app.R.id.ivProduct;
        public static int offerPromoText = com.norvilio.reg.spid35app.R.id.offerPromoText;
        public static int offerView = com.norvilio.reg.spid35app.R.id.offerView;
        public static int outOfStockView = com.norvilio.reg.spid35app.R.id.outOfStockView;
        public static int product_bar = com.norvilio.reg.spid35app.R.id.product_bar;
        public static int tvBrand = com.norvilio.reg.spid35app.R.id.tvBrand;
        public static int tvClarifications = com.norvilio.reg.spid35app.R.id.tvClarifications;
        public static int tvDescription = com.norvilio.reg.spid35app.R.id.tvDescription;
        public static int tvOldPrice = com.norvilio.reg.spid35app.R.id.tvOldPrice;
        public static int tvPpum = com.norvilio.reg.spid35app.R.id.tvPpum;
        public static int tvPrice = com.norvilio.reg.spid35app.R.id.tvPrice;
        public static int tvQuantityComposed = com.norvilio.reg.spid35app.R.id.tvQuantityComposed;
        public static int tvSalesUnit = com.norvilio.reg.spid35app.R.id.tvSalesUnit;
    }

    public static final class layout {
        private layout() {
        }

        public static int card_product2 = com.norvilio.reg.spid35app.R.layout.card_product2;
        public static int card_product_see_more = com.norvilio.reg.spid35app.R.layout.card_product_see_more;
    }

    public static final class string {
        private string() {
        }

        public static int about_this_product = com.norvilio.reg.spid35app.R.string.about_this_product;
        public static int accessibility_contrast_module_title = com.norvilio.reg.spid35app.R.string.accessibility_contrast_module_title;
        public static int accessibility_contrast_paragraph = com.norvilio.reg.spid35app.R.string.accessibility_contrast_paragraph;
        public static int accessibility_main_module_title = com.norvilio.reg.spid35app.R.string.accessibility_main_module_title;
        public static int accessibility_main_paragraph = com.norvilio.reg.spid35app.R.string.accessibility_main_paragraph;
        public static int accessibility_question = com.norvilio.reg.spid35app.R.string.accessibility_question;
        public static int accessibility_reader_paragraph = com.norvilio.reg.spid35app.R.string.accessibility_reader_paragraph;
        public static int accessibility_readers_module_title = com.norvilio.reg.spid35app.R.string.accessibility_readers_module_title;
        public static int accessibility_size_module_title = com.norvilio.reg.spid35app.R.string.accessibility_size_module_title;
        public static int accessibility_size_paragraph = com.norvilio.reg.spid35app.R.string.accessibility_size_paragraph;
        public static int accessibility_title = com.norvilio.reg.spid35app.R.string.accessibility_title;
        public static int add = com.norvilio.reg.spid35app.R.string.add;
        public static int add_payment_method = com.norvilio.reg.spid35app.R.string.add_payment_method;
        public static int almost_ready_title = com.norvilio.reg.spid35app.R.string.almost_ready_title;
        public static int another_person = com.norvilio.reg.spid35app.R.string.another_person;
        public static int auth_payment_btn_text = com.norvilio.reg.spid35app.R.string.auth_payment_btn_text;
        public static int auth_payment_method_error = com.norvilio.reg.spid35app.R.string.auth_payment_method_error;
        public static int auth_payment_method_error_body = com.norvilio.reg.spid35app.R.string.auth_payment_method_error_body;
        public static int auth_payment_process_error = com.norvilio.reg.spid35app.R.string.auth_payment_process_error;
        public static int auth_payment_process_error_body = com.norvilio.reg.spid35app.R.string.auth_payment_process_error_body;
        public static int available_quantity = com.norvilio.reg.spid35app.R.string.available_quantity;
        public static int available_quantity_unique = com.norvilio.reg.spid35app.R.string.available_quantity_unique;
        public static int bank_account_msg = com.norvilio.reg.spid35app.R.string.bank_account_msg;
        public static int bill_subtotal = com.norvilio.reg.spid35app.R.string.bill_subtotal;
        public static int bill_total = com.norvilio.reg.spid35app.R.string.bill_total;
        public static int btn_see_bank_account = com.norvilio.reg.spid35app.R.string.btn_see_bank_account;
        public static int card_clarifications = com.norvilio.reg.spid35app.R.string.card_clarifications;
        public static int cart_button_description = com.norvilio.reg.spid35app.R.string.cart_button_description;
        public static int cart_delivey_window_fail_btn = com.norvilio.reg.spid35app.R.string.cart_delivey_window_fail_btn;
        public static int cart_message_button_products_deleted_cart = com.norvilio.reg.spid35app.R.string.cart_message_button_products_deleted_cart;
        public static int cash = com.norvilio.reg.spid35app.R.string.cash;
        public static int change = com.norvilio.reg.spid35app.R.string.change;
        public static int change_hour = com.norvilio.reg.spid35app.R.string.change_hour;
        public static int checkout_continue_btn = com.norvilio.reg.spid35app.R.string.checkout_continue_btn;
        public static int checkout_express_title = com.norvilio.reg.spid35app.R.string.checkout_express_title;
        public static int checkout_time_label = com.norvilio.reg.spid35app.R.string.checkout_time_label;
        public static int code_label = com.norvilio.reg.spid35app.R.string.code_label;
        public static int confirm_checkout = com.norvilio.reg.spid35app.R.string.confirm_checkout;
        public static int continue_shopping = com.norvilio.reg.spid35app.R.string.continue_shopping;
        public static int country_iso = com.norvilio.reg.spid35app.R.string.country_iso;
        public static int cupon_errorKey_C006 = com.norvilio.reg.spid35app.R.string.cupon_errorKey_C006;
        public static int cupon_incorrect_error_msg = com.norvilio.reg.spid35app.R.string.cupon_incorrect_error_msg;
        public static int cupon_popup_body = com.norvilio.reg.spid35app.R.string.cupon_popup_body;
        public static int cupon_popup_button = com.norvilio.reg.spid35app.R.string.cupon_popup_button;
        public static int cupon_popup_title = com.norvilio.reg.spid35app.R.string.cupon_popup_title;
        public static int cupon_title = com.norvilio.reg.spid35app.R.string.cupon_title;
        public static int cupon_webservice_error = com.norvilio.reg.spid35app.R.string.cupon_webservice_error;
        public static int cupon_webservice_success = com.norvilio.reg.spid35app.R.string.cupon_webservice_success;
        public static int day_selection = com.norvilio.reg.spid35app.R.string.day_selection;
        public static int decrease_fontsize = com.norvilio.reg.spid35app.R.string.decrease_fontsize;
        public static int deliver = com.norvilio.reg.spid35app.R.string.deliver;
        public static int deliver_address = com.norvilio.reg.spid35app.R.string.deliver_address;
        public static int deliver_time = com.norvilio.reg.spid35app.R.string.deliver_time;
        public static int delivery_pickup_date = com.norvilio.reg.spid35app.R.string.delivery_pickup_date;
        public static int delivery_time_change_saved = com.norvilio.reg.spid35app.R.string.delivery_time_change_saved;
        public static int delivery_time_schedule_empty = com.norvilio.reg.spid35app.R.string.delivery_time_schedule_empty;
        public static int delivery_time_schedule_error = com.norvilio.reg.spid35app.R.string.delivery_time_schedule_error;
        public static int delivery_time_schedule_error_button_text = com.norvilio.reg.spid35app.R.string.delivery_time_schedule_error_button_text;
        public static int description_subtitle = com.norvilio.reg.spid35app.R.string.description_subtitle;
        public static int dialog_is_adult_body = com.norvilio.reg.spid35app.R.string.dialog_is_adult_body;
        public static int dialog_is_adult_botton = com.norvilio.reg.spid35app.R.string.dialog_is_adult_botton;
        public static int dialog_is_adult_title = com.norvilio.reg.spid35app.R.string.dialog_is_adult_title;
        public static int dni_pickup = com.norvilio.reg.spid35app.R.string.dni_pickup;
        public static int err_key_general = com.norvilio.reg.spid35app.R.string.err_key_general;
        public static int err_key_general_btn = com.norvilio.reg.spid35app.R.string.err_key_general_btn;
        public static int error_message_general_checkout = com.norvilio.reg.spid35app.R.string.error_message_general_checkout;
        public static int features_subtitle = com.norvilio.reg.spid35app.R.string.features_subtitle;
        public static int high_contrast = com.norvilio.reg.spid35app.R.string.high_contrast;
        public static int home_delivery = com.norvilio.reg.spid35app.R.string.home_delivery;
        public static int i_pick_up_myself = com.norvilio.reg.spid35app.R.string.i_pick_up_myself;
        public static int increase_fontsize = com.norvilio.reg.spid35app.R.string.increase_fontsize;
        public static int invalid_dni_pickup = com.norvilio.reg.spid35app.R.string.invalid_dni_pickup;
        public static int invalid_name = com.norvilio.reg.spid35app.R.string.invalid_name;
        public static int invalid_phone_format = com.norvilio.reg.spid35app.R.string.invalid_phone_format;
        public static int maximum_reached = com.norvilio.reg.spid35app.R.string.maximum_reached;
        public static int my_account_edit = com.norvilio.reg.spid35app.R.string.my_account_edit;
        public static int my_discounts = com.norvilio.reg.spid35app.R.string.my_discounts;
        public static int name_surname_pickup = com.norvilio.reg.spid35app.R.string.name_surname_pickup;
        public static int name_surname_pickup_cut = com.norvilio.reg.spid35app.R.string.name_surname_pickup_cut;
        public static int notification_deleted_bank_account = com.norvilio.reg.spid35app.R.string.notification_deleted_bank_account;
        public static int offer = com.norvilio.reg.spid35app.R.string.offer;
        public static int orders_order_delivery_price_title = com.norvilio.reg.spid35app.R.string.orders_order_delivery_price_title;
        public static int other_person_dialog_bubble = com.norvilio.reg.spid35app.R.string.other_person_dialog_bubble;
        public static int payment_mode = com.norvilio.reg.spid35app.R.string.payment_mode;
        public static int pickup_conditions_detail = com.norvilio.reg.spid35app.R.string.pickup_conditions_detail;
        public static int pickup_contact_phone = com.norvilio.reg.spid35app.R.string.pickup_contact_phone;
        public static int pickup_shop = com.norvilio.reg.spid35app.R.string.pickup_shop;
        public static int pickup_time = com.norvilio.reg.spid35app.R.string.pickup_time;
        public static int please_indicate_pickup = com.norvilio.reg.spid35app.R.string.please_indicate_pickup;
        public static int price_per_measurement = com.norvilio.reg.spid35app.R.string.price_per_measurement;
        public static int remove_products_warning = com.norvilio.reg.spid35app.R.string.remove_products_warning;
        public static int save = com.norvilio.reg.spid35app.R.string.save;
        public static int similar_products_btn_text = com.norvilio.reg.spid35app.R.string.similar_products_btn_text;
        public static int store_pickup = com.norvilio.reg.spid35app.R.string.store_pickup;
        public static int store_pickup_person = com.norvilio.reg.spid35app.R.string.store_pickup_person;
        public static int terms_and_conditions = com.norvilio.reg.spid35app.R.string.terms_and_conditions;
        public static int terms_and_conditions_title = com.norvilio.reg.spid35app.R.string.terms_and_conditions_title;
        public static int terms_and_conditions_title_span = com.norvilio.reg.spid35app.R.string.terms_and_conditions_title_span;
        public static int time_window = com.norvilio.reg.spid35app.R.string.time_window;
        public static int time_window_selection = com.norvilio.reg.spid35app.R.string.time_window_selection;
        public static int time_window_selection_pickup = com.norvilio.reg.spid35app.R.string.time_window_selection_pickup;
        public static int title_summary = com.norvilio.reg.spid35app.R.string.title_summary;
        public static int update = com.norvilio.reg.spid35app.R.string.update;
        public static int user_blacklisted = com.norvilio.reg.spid35app.R.string.user_blacklisted;
        public static int who_picksup_package = com.norvilio.reg.spid35app.R.string.who_picksup_package;
    }

    public static final class style {
        private style() {
        }

        public static int Helvetica = com.norvilio.reg.spid35app.R.style.Helvetica;
    }
}
