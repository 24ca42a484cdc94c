package gi;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class IdRes {
    private IdRes() {
    }

    public static int ivCardPromo = com.norvilio.reg.spid35app.R.id.ivCardPromo;
    public static int ivPromotion = com.norvilio.reg.spid35app.R.id.ivPromotion;
    public static int offerViewPromo = com.norvilio.reg.spid35app.R.id.offerViewPromo;
    public static int ppumPromotion = com.norvilio.reg.spid35app.R.id.ppumPromotion;
    public static int tvOffer = com.norvilio.reg.spid35app.R.id.tvOffer;
    public static int tvPricePromo = com.norvilio.reg.spid35app.R.id.tvPricePromo;
}
