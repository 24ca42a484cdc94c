/*
 * Gathers the view ids used by code in the search package, and copies each one from the app's R
 * class when this class is first loaded.
 */
package app.searchres;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class SearchIds {
    /**
     * The constructor is private, so no instance is made.
     */
    private SearchIds() {
    }

    /**
     * dacFullCart, lytInScreenErrorMessage, rv_product_list, screenNotification and
     * seller_error_ly hold the same R values as the CategoriesIds fields of those names.
     */
    public static int dacFullCart = com.norvilio.reg.spid35app.R.id.dacFullCart;
    public static int headerSearch = com.norvilio.reg.spid35app.R.id.headerSearch;
    public static int include_error_paging_products_search = com.norvilio.reg.spid35app.R.id.include_error_paging_products_search;
    public static int lytInScreenErrorMessage = com.norvilio.reg.spid35app.R.id.lytInScreenErrorMessage;
    public static int rv_product_list = com.norvilio.reg.spid35app.R.id.rv_product_list;
    public static int rv_seacrh_list = com.norvilio.reg.spid35app.R.id.rv_seacrh_list;
    public static int screenNotification = com.norvilio.reg.spid35app.R.id.screenNotification;
    public static int searchView = com.norvilio.reg.spid35app.R.id.searchView;
    public static int seller_error_ly = com.norvilio.reg.spid35app.R.id.seller_error_ly;
    public static int space1 = com.norvilio.reg.spid35app.R.id.space1;
    public static int tvQuantity = com.norvilio.reg.spid35app.R.id.tvQuantity;
}
