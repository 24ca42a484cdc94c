package pd;

/**
 * Strings read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class StringRes {
    private StringRes() {
    }

    public static int host_catalog = com.norvilio.reg.spid35app.R.string.host_catalog;
}
