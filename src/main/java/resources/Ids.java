/*
 * Holds view ids for cart, checkout and delivery-time views, copied from the app's generated id
 * table on first class initialization. A caller inflates a layout and passes these ids to
 * findViewById or similar to reach its views. The fields are non-final ints, so code that compares
 * View.getId against them has to use if/else rather than switch.
 */
package resources;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class Ids {
    /**
     * The private constructor keeps the holder uninstantiable.
     */
    private Ids() {
    }

    /**
     * barrier is an id like any other field here. The class holds nothing but ints, so the kind of
     * view an id names is set by the layout, not by this class.
     */
    public static int barrier = com.norvilio.reg.spid35app.R.id.barrier;
    public static int btnAddToCart = com.norvilio.reg.spid35app.R.id.btnAddToCart;
    public static int btnEmptyCart = com.norvilio.reg.spid35app.R.id.btnEmptyCart;
    public static int btnPay = com.norvilio.reg.spid35app.R.id.btnPay;
    /**
     * The three cartChangedAlert fields share a prefix but copy three separate entries with three
     * ids. The prefix creates no link between them, and each view needs its own lookup.
     */
    public static int cartChangedAlert = com.norvilio.reg.spid35app.R.id.cartChangedAlert;
    public static int cartChangedAlertImage = com.norvilio.reg.spid35app.R.id.cartChangedAlertImage;
    public static int cartChangedAlertText = com.norvilio.reg.spid35app.R.id.cartChangedAlertText;
    public static int checkout_loading_ly = com.norvilio.reg.spid35app.R.id.checkout_loading_ly;
    public static int clCartEmpty = com.norvilio.reg.spid35app.R.id.clCartEmpty;
    public static int clFullCart = com.norvilio.reg.spid35app.R.id.clFullCart;
    public static int clGoToCheckout = com.norvilio.reg.spid35app.R.id.clGoToCheckout;
    public static int clMinimumPurchase = com.norvilio.reg.spid35app.R.id.clMinimumPurchase;
    public static int clPrimeMessageContainer = com.norvilio.reg.spid35app.R.id.clPrimeMessageContainer;
    /**
     * The snake_case names, such as cl_bottom_holder, checkout_loading_ly and empty_cart_title,
     * are copied exactly as spelled in the generated table. Each initializer compiles only while
     * an entry with that exact name exists.
     */
    public static int cl_bottom_holder = com.norvilio.reg.spid35app.R.id.cl_bottom_holder;
    public static int dacFullCart = com.norvilio.reg.spid35app.R.id.dacFullCart;
    public static int editTooltip = com.norvilio.reg.spid35app.R.id.editTooltip;
    public static int empty_cart_title = com.norvilio.reg.spid35app.R.id.empty_cart_title;
    public static int errorTitle = com.norvilio.reg.spid35app.R.id.errorTitle;
    public static int etMinimumPurchase = com.norvilio.reg.spid35app.R.id.etMinimumPurchase;
    public static int headerCart = com.norvilio.reg.spid35app.R.id.headerCart;
    public static int headerCheckout = com.norvilio.reg.spid35app.R.id.headerCheckout;
    public static int headerEditTime = com.norvilio.reg.spid35app.R.id.headerEditTime;
    public static int iconError = com.norvilio.reg.spid35app.R.id.iconError;
    public static int inc_store_closed_message_cart = com.norvilio.reg.spid35app.R.id.inc_store_closed_message_cart;
    public static int isAdultAlert = com.norvilio.reg.spid35app.R.id.isAdultAlert;
    public static int ivEmptyCart = com.norvilio.reg.spid35app.R.id.ivEmptyCart;
    public static int llCalculatingPrice = com.norvilio.reg.spid35app.R.id.llCalculatingPrice;
    public static int lytMyProducts = com.norvilio.reg.spid35app.R.id.lytMyProducts;
    public static int lytOrderDetails = com.norvilio.reg.spid35app.R.id.lytOrderDetails;
    public static int lytSubtotalSummary = com.norvilio.reg.spid35app.R.id.lytSubtotalSummary;
    public static int lytSummaryTotals = com.norvilio.reg.spid35app.R.id.lytSummaryTotals;
    public static int pbCalculatingPrice = com.norvilio.reg.spid35app.R.id.pbCalculatingPrice;
    public static int rvDeliveryTypes = com.norvilio.reg.spid35app.R.id.rvDeliveryTypes;
    public static int rvMyCart = com.norvilio.reg.spid35app.R.id.rvMyCart;
    public static int scnNotifWindowsError = com.norvilio.reg.spid35app.R.id.scnNotifWindowsError;
    public static int screenNotification = com.norvilio.reg.spid35app.R.id.screenNotification;
    public static int summaryTitleBottomDivider = com.norvilio.reg.spid35app.R.id.summaryTitleBottomDivider;
    /**
     * svCookies and tvCookies are distinct ids. Looking up one view with the other's id finds
     * nothing or finds a different view.
     */
    public static int svCookies = com.norvilio.reg.spid35app.R.id.svCookies;
    public static int tvCalculatingPrice = com.norvilio.reg.spid35app.R.id.tvCalculatingPrice;
    public static int tvCookies = com.norvilio.reg.spid35app.R.id.tvCookies;
    public static int tvMessageAdvertisePrime = com.norvilio.reg.spid35app.R.id.tvMessageAdvertisePrime;
    public static int tvSummarySubtotal = com.norvilio.reg.spid35app.R.id.tvSummarySubtotal;
    public static int tvSummarytitle = com.norvilio.reg.spid35app.R.id.tvSummarytitle;
    public static int txtSelectTime = com.norvilio.reg.spid35app.R.id.txtSelectTime;
    /**
     * webView is only a view id, not a view object. Casting the result of the lookup to the view's
     * class is left to the caller.
     */
    public static int webView = com.norvilio.reg.spid35app.R.id.webView;
}
