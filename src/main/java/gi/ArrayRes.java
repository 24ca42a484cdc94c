package gi;

/**
 * String arrays read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class ArrayRes {
    private ArrayRes() {
    }

    public static int cart_another_day_delivery = com.norvilio.reg.spid35app.R.array.cart_another_day_delivery;
    public static int checkout_month_names = com.norvilio.reg.spid35app.R.array.checkout_month_names;
}
