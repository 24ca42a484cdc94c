package res;

/**
 * Colours read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static int background_alternative = com.norvilio.reg.spid35app.R.color.background_alternative;
    public static int gray_dark = com.norvilio.reg.spid35app.R.color.gray_dark;
    public static int gray_light_cold_medium = com.norvilio.reg.spid35app.R.color.gray_light_cold_medium;
    public static int v2_primary_dark_cherry = com.norvilio.reg.spid35app.R.color.v2_primary_dark_cherry;
}
