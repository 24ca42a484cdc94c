package resources;

/**
 * Dimensions read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static int margin_16 = com.norvilio.reg.spid35app.R.dimen.margin_16;
    public static int margin_20 = com.norvilio.reg.spid35app.R.dimen.margin_20;
    public static int margin_24 = com.norvilio.reg.spid35app.R.dimen.margin_24;
    public static int margin_48 = com.norvilio.reg.spid35app.R.dimen.margin_48;
}
