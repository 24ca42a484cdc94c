package resources;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class Layouts {
    private Layouts() {
    }

    public static int fragment_cart = com.norvilio.reg.spid35app.R.layout.fragment_cart;
    public static int fragment_checkout_web = com.norvilio.reg.spid35app.R.layout.fragment_checkout_web;
    public static int fragment_edit_delivery_time = com.norvilio.reg.spid35app.R.layout.fragment_edit_delivery_time;
}
