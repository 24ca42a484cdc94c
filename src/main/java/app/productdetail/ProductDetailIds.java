/*
 * Holds named int ids, one static field per view or navigation name, grouped for the product
 * detail package on a class that cannot be instantiated.
 */
package app.productdetail;

public final class ProductDetailIds {
    /**
     * The fields are static but not final, so they are not compile-time constants. They can't be
     * used as switch case labels, and an assignment anywhere changes the id seen by every later
     * reader.
     */
    public static int barrier = 2131361964;
    public static int btnAdd = 2131362002;
    public static int clPriceContainer = 2131362100;
    public static int clPriceDirection = 2131362101;
    public static int composeContent = 2131362143;
    public static int containerAddAndRemove = 2131362155;
    public static int containerProduct = 2131362159;
    public static int cvWithoutStock = 2131362197;
    public static int headerDetail = 2131362370;
    public static int homeFragment = 2131362404;
    /**
     * Names keep their exact spelling, mixing camelCase and snake_case, so code that refers to
     * them must use that spelling.
     */
    public static int include_error_empty_products_deeplink = 2131362447;
    public static int ivCardPdp = 2131362485;
    public static int ivDelete = 2131362491;
    public static int ivDetailCard1 = 2131362492;
    public static int ivDetailCard2 = 2131362493;
    public static int ivMinus = 2131362513;
    public static int ivPlus = 2131362515;
    public static int ivProduct = 2131362517;
    public static int llContainerDetail = 2131362582;
    public static int llErrorAvailableQuantity = 2131362585;
    public static int llSecondaryWidget = 2131362587;
    public static int llcards = 2131362594;
    public static int lytBtnAdd = 2131362616;
    public static int lytBtnDelete = 2131362617;
    /**
     * nav_graph_home, homeFragment and product_detail_nav_host sit in the same table as the view
     * ids and share their int type, so nothing here stops one kind of id being passed where
     * another is expected.
     */
    public static int nav_graph_home = 2131362731;
    public static int offerText = 2131362778;
    public static int product_detail_nav_host = 2131362863;
    public static int screenNotification = 2131362931;
    public static int secondaryWidgetOffer = 2131362961;
    public static int secondaryWidgetOfferCard = 2131362962;
    public static int tvAddAndRemove = 2131363155;
    public static int tvClarifications = 2131363175;
    public static int tvDescription = 2131363197;
    public static int tvDescriptionTitle = 2131363198;
    public static int tvErrorAvailableQuantity = 2131363206;
    public static int tvName = 2131363231;
    public static int tvOldPrice = 2131363236;
    public static int tvPpumDetailView = 2131363255;
    public static int tvPrice = 2131363256;
    public static int tvSaleUnitDetailView = 2131363267;
    public static int tvWithoutStockMessage = 2131363301;
    public static int tv_new_price = 2131363316;
    public static int widgetOffer = 2131363382;
    public static int widgetOfferCard = 2131363383;
    public static int widgetOfferContainer = 2131363384;

    private ProductDetailIds() {
    }
}
