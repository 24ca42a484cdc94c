/*
 * Gathers the view ids used by code in the categories package, and copies each one from the app's
 * R class when this class is first loaded. The fields dacFullCart, lytInScreenErrorMessage,
 * rv_product_list, screenNotification and seller_error_ly also appear in SearchIds, where they
 * hold the same R values.
 */
package app.categoriesres;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class CategoriesIds {
    /**
     * The constructor is private, so no instance is ever made and the class only carries static
     * fields.
     */
    private CategoriesIds() {
    }

    /**
     * None of these fields is final, so none is a compile-time constant: Java cannot use them as
     * switch case labels, and their values are read when the class initializes.
     */
    public static int cvBannerContainer = com.norvilio.reg.spid35app.R.id.cvBannerContainer;
    public static int dacFullCart = com.norvilio.reg.spid35app.R.id.dacFullCart;
    public static int headerCategories = com.norvilio.reg.spid35app.R.id.headerCategories;
    public static int headerPlp = com.norvilio.reg.spid35app.R.id.headerPlp;
    public static int include_error_paging_products = com.norvilio.reg.spid35app.R.id.include_error_paging_products;
    public static int ivBanner = com.norvilio.reg.spid35app.R.id.ivBanner;
    public static int lytInScreenErrorMessage = com.norvilio.reg.spid35app.R.id.lytInScreenErrorMessage;
    public static int rv_category_container1 = com.norvilio.reg.spid35app.R.id.rv_category_container1;
    public static int rv_category_container2 = com.norvilio.reg.spid35app.R.id.rv_category_container2;
    public static int rv_product_list = com.norvilio.reg.spid35app.R.id.rv_product_list;
    public static int screenNotification = com.norvilio.reg.spid35app.R.id.screenNotification;
    public static int seller_error_ly = com.norvilio.reg.spid35app.R.id.seller_error_ly;
}
