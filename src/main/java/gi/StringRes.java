/*
 * Gives Java callers the app's string ids through one holder that can't be instantiated. Its
 * simple name matches androidx.annotation.StringRes, so a file that needs both must write one in
 * full.
 */
package gi;

/**
 * Strings read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class StringRes {
    private StringRes() {
    }

    /**
     * The fields are not final, so they are not constants and can't label switch cases.
     */
    public static int almost_ready_title = com.norvilio.reg.spid35app.R.string.almost_ready_title;
    public static int cart_today_delivery = com.norvilio.reg.spid35app.R.string.cart_today_delivery;
    public static int country_iso = com.norvilio.reg.spid35app.R.string.country_iso;
    public static int delete_products_message = com.norvilio.reg.spid35app.R.string.delete_products_message;
    public static int tomorrow = com.norvilio.reg.spid35app.R.string.tomorrow;
    public static int understood = com.norvilio.reg.spid35app.R.string.understood;
    public static int back_to_checkout = com.norvilio.reg.spid35app.R.string.back_to_checkout;
    public static int my_discounts = com.norvilio.reg.spid35app.R.string.my_discounts;
    public static int promotions_not_stacking_title = com.norvilio.reg.spid35app.R.string.promotions_not_stacking_title;
}
