package styleres;

/**
 * Drawables read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static int ic_check_gray = com.norvilio.reg.spid35app.R.drawable.ic_check_gray;
    public static int ic_check_green = com.norvilio.reg.spid35app.R.drawable.ic_check_green;
}
