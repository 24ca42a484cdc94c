/*
 * Holds colour resource ids copied from the app's generated colour table when the class is first
 * initialized. Each int is an id, not an ARGB value. Resolve it with ContextCompat.getColor or
 * Resources.getColor before passing it to methods such as setTextColor, which would otherwise read
 * the id itself as a colour.
 */
package resources;

/**
 * Colours read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static int alert_error = com.norvilio.reg.spid35app.R.color.alert_error;
    public static int background_alternative = com.norvilio.reg.spid35app.R.color.background_alternative;
    public static int gray_light = com.norvilio.reg.spid35app.R.color.gray_light;
    public static int gray_light_cold_medium = com.norvilio.reg.spid35app.R.color.gray_light_cold_medium;
    public static int icon_neutral = com.norvilio.reg.spid35app.R.color.icon_neutral;
    public static int pink_cherry_primary = com.norvilio.reg.spid35app.R.color.pink_cherry_primary;
    public static int purple_500 = com.norvilio.reg.spid35app.R.color.purple_500;
    public static int secondary = com.norvilio.reg.spid35app.R.color.secondary;
    public static int v2_primary_lavender = com.norvilio.reg.spid35app.R.color.v2_primary_lavender;
    public static int white = com.norvilio.reg.spid35app.R.color.white;
}
