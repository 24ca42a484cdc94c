package resources;

/**
 * Fonts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class FontRes {
    private FontRes() {
    }

    public static int helvetica_neue_bold = com.norvilio.reg.spid35app.R.font.helvetica_neue_bold;
    public static int helvetica_neue_light = com.norvilio.reg.spid35app.R.font.helvetica_neue_light;
    public static int helvetica_neue_medium = com.norvilio.reg.spid35app.R.font.helvetica_neue_medium;
    public static int helvetica_neue_regular = com.norvilio.reg.spid35app.R.font.helvetica_neue_regular;
}
