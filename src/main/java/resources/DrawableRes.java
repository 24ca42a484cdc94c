/*
 * Holds image resource ids for icons, card images and button shapes, copied from the app's
 * generated tables when the class is first initialized. The drawable fields work with
 * ContextCompat.getDrawable or ImageView.setImageResource. The one field copied from the raw table
 * holds a raw resource id instead, which is read as a stream through Resources.openRawResource
 * rather than loaded as a drawable.
 */
package resources;

/**
 * Drawables read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class DrawableRes {
    /**
     * The private constructor keeps this a static-only holder.
     */
    private DrawableRes() {
    }

    /**
     * This field copies from R.raw, not R.drawable, so its id belongs to the raw type and suits
     * APIs that read raw resources.
     */
    public static int bolsa_1 = com.norvilio.reg.spid35app.R.raw.bolsa_1;
    public static int exclamation_circle = com.norvilio.reg.spid35app.R.drawable.exclamation_circle;
    public static int ic_arrow_left_cherry = com.norvilio.reg.spid35app.R.drawable.ic_arrow_left_cherry;
    public static int ic_arrow_right_dark_cherry = com.norvilio.reg.spid35app.R.drawable.ic_arrow_right_dark_cherry;
    public static int ic_bank_empty = com.norvilio.reg.spid35app.R.drawable.ic_bank_empty;
    public static int ic_careful_prices = com.norvilio.reg.spid35app.R.drawable.ic_careful_prices;
    /**
     * The card icon fields carry size suffixes such as _18, _20 and _24, and each suffix is a
     * separate entry. The holder gives one id per size, and the caller chooses the size by
     * choosing the field.
     */
    public static int ic_cart_cencopay_balance_card_20 = com.norvilio.reg.spid35app.R.drawable.ic_cart_cencopay_balance_card_20;
    public static int ic_cart_cencopay_card_20 = com.norvilio.reg.spid35app.R.drawable.ic_cart_cencopay_card_20;
    public static int ic_cart_norvilio_card_20 = com.norvilio.reg.spid35app.R.drawable.ic_cart_norvilio_card_20;
    public static int ic_cencopay_balance_card_24 = com.norvilio.reg.spid35app.R.drawable.ic_cencopay_balance_card_24;
    public static int ic_cencopay_card_24 = com.norvilio.reg.spid35app.R.drawable.ic_cencopay_card_24;
    public static int ic_check_circle_green = com.norvilio.reg.spid35app.R.drawable.ic_check_circle_green;
    /**
     * The four close icon fields each copy their own entry, so every colour variant here is a
     * separate image with its own id.
     */
    public static int ic_close = com.norvilio.reg.spid35app.R.drawable.ic_close;
    public static int ic_close_circle_red = com.norvilio.reg.spid35app.R.drawable.ic_close_circle_red;
    public static int ic_close_gray_light_cold_medium = com.norvilio.reg.spid35app.R.drawable.ic_close_gray_light_cold_medium;
    public static int ic_close_white = com.norvilio.reg.spid35app.R.drawable.ic_close_white;
    public static int ic_connection_dark = com.norvilio.reg.spid35app.R.drawable.ic_connection_dark;
    public static int ic_cupon = com.norvilio.reg.spid35app.R.drawable.ic_cupon;
    public static int ic_cupon_red = com.norvilio.reg.spid35app.R.drawable.ic_cupon_red;
    public static int ic_delete = com.norvilio.reg.spid35app.R.drawable.ic_delete;
    public static int ic_error_red_circle = com.norvilio.reg.spid35app.R.drawable.ic_error_red_circle;
    public static int ic_exclamation_circle = com.norvilio.reg.spid35app.R.drawable.ic_exclamation_circle;
    public static int ic_exclamation_red = com.norvilio.reg.spid35app.R.drawable.ic_exclamation_red;
    public static int ic_exclamation_red_cart = com.norvilio.reg.spid35app.R.drawable.ic_exclamation_red_cart;
    public static int ic_no_connection_dark = com.norvilio.reg.spid35app.R.drawable.ic_no_connection_dark;
    public static int ic_no_connection_yellow = com.norvilio.reg.spid35app.R.drawable.ic_no_connection_yellow;
    public static int ic_norvilio_card_24 = com.norvilio.reg.spid35app.R.drawable.ic_norvilio_card_24;
    public static int ic_plus = com.norvilio.reg.spid35app.R.drawable.ic_plus;
    public static int ic_prime_card_18 = com.norvilio.reg.spid35app.R.drawable.ic_prime_card_18;
    public static int ic_prime_card_24 = com.norvilio.reg.spid35app.R.drawable.ic_prime_card_24;
    public static int ic_search = com.norvilio.reg.spid35app.R.drawable.ic_search;
    public static int ic_soft_update = com.norvilio.reg.spid35app.R.drawable.ic_soft_update;
    public static int ic_warning = com.norvilio.reg.spid35app.R.drawable.ic_warning;
    public static int img_rectangle_empty_product = com.norvilio.reg.spid35app.R.drawable.img_rectangle_empty_product;
    public static int minimalprice = com.norvilio.reg.spid35app.R.drawable.minimalprice;
    /**
     * The two shape_btn_code_validator fields copy separate entries. A view is switched between
     * them by passing one id or the other, and the holder keeps no record of which is in use.
     */
    public static int shape_btn_code_validator_error = com.norvilio.reg.spid35app.R.drawable.shape_btn_code_validator_error;
    public static int shape_btn_code_validator_focused = com.norvilio.reg.spid35app.R.drawable.shape_btn_code_validator_focused;
    /**
     * The last field comes after the sorted run and copies an entry separate from the similarly
     * named _24 field above, so the two ids differ.
     */
    public static int ic_norvilio_card = com.norvilio.reg.spid35app.R.drawable.ic_norvilio_card;
}
