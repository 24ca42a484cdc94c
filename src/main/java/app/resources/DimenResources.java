package app.resources;

/**
 * Dimensions read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class DimenResources {
    private DimenResources() {
    }

    public static int margin_160 = com.norvilio.reg.spid35app.R.dimen.margin_160;
}
