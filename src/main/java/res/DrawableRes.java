/*
 * Gives drawable resource ids to the code that reads this holder. Each public static int copies
 * the id that aapt gave that drawable in the app's generated R, and this happens when the class is
 * initialized. The fields are not final, so they are not compile-time constants: callers read them
 * at run time and cannot use them as Java switch case labels.
 */
package res;

/**
 * Drawables read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class DrawableRes {
    /**
     * Private so no instance is ever made; the class is only a namespace for its static fields.
     */
    private DrawableRes() {
    }

    public static int ic_careful_prices = com.norvilio.reg.spid35app.R.drawable.ic_careful_prices;
    public static int ic_credito = com.norvilio.reg.spid35app.R.drawable.ic_credito;
    public static int ic_debito = com.norvilio.reg.spid35app.R.drawable.ic_debito;
    public static int ic_delete = com.norvilio.reg.spid35app.R.drawable.ic_delete;
    public static int ic_error_red_circle = com.norvilio.reg.spid35app.R.drawable.ic_error_red_circle;
    /**
     * ic_location_cherry is also aliased in res.R.drawable; both read the same R field, so the two
     * holders give equal ids.
     */
    public static int ic_location_cherry = com.norvilio.reg.spid35app.R.drawable.ic_location_cherry;
    public static int ic_norvilio_card = com.norvilio.reg.spid35app.R.drawable.ic_norvilio_card;
    public static int ic_order_check = com.norvilio.reg.spid35app.R.drawable.ic_order_check;
    public static int ic_order_complete = com.norvilio.reg.spid35app.R.drawable.ic_order_complete;
    public static int ic_order_entered = com.norvilio.reg.spid35app.R.drawable.ic_order_entered;
    public static int ic_order_invoice = com.norvilio.reg.spid35app.R.drawable.ic_order_invoice;
    public static int ic_order_picking = com.norvilio.reg.spid35app.R.drawable.ic_order_picking;
    public static int ic_order_shipping = com.norvilio.reg.spid35app.R.drawable.ic_order_shipping;
    public static int ic_prepago = com.norvilio.reg.spid35app.R.drawable.ic_prepago;
    public static int img_rectangle_empty_product = com.norvilio.reg.spid35app.R.drawable.img_rectangle_empty_product;
    public static int minimalprice = com.norvilio.reg.spid35app.R.drawable.minimalprice;
}
