package app.searchres;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class SearchLayouts {
    private SearchLayouts() {
    }

    public static int fragment_search = com.norvilio.reg.spid35app.R.layout.fragment_search;
}
