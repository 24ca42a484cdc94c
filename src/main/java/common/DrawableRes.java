package common;

/**
 * Drawables read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static int ic_search_history = com.norvilio.reg.spid35app.R.drawable.ic_search_history;
    public static int ic_search_lens = com.norvilio.reg.spid35app.R.drawable.ic_search_lens;
}
