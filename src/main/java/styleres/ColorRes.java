package styleres;

/**
 * Colours read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static int alert_success = com.norvilio.reg.spid35app.R.color.alert_success;
    public static int gray_medium = com.norvilio.reg.spid35app.R.color.gray_medium;
}
