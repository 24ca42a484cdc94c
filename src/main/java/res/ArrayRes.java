package res;

/**
 * String arrays read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class ArrayRes {
    private ArrayRes() {
    }

    public static int cant_cancel_order_text = com.norvilio.reg.spid35app.R.array.cant_cancel_order_text;
    public static int cart_another_day_delivery = com.norvilio.reg.spid35app.R.array.cart_another_day_delivery;
}
