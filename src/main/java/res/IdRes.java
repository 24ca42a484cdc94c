/*
 * Gives view ids to the code that reads this holder. Each public static int copies the matching id
 * from the app's generated R when the class is first initialized, and each field keeps R's exact
 * name. Because the fields are not final, they are not compile-time constants: readers load them
 * at run time, and Java code cannot use them as switch case labels. A view with one of these ids
 * is found only in a hierarchy inflated from a layout that declares it; elsewhere findViewById
 * returns null.
 */
package res;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class IdRes {
    /**
     * Private so no instance is ever made; the class serves only as a namespace for its static
     * fields.
     */
    private IdRes() {
    }

    /**
     * Each right-hand side must name an id that some layout or ids resource declares. If that
     * declaration is removed, this line stops compiling, so the break shows up here before any
     * reader runs.
     */
    public static int btnActionFirst = com.norvilio.reg.spid35app.R.id.btnActionFirst;
    public static int btnFirst = com.norvilio.reg.spid35app.R.id.btnFirst;
    public static int btnMessageDialogCheckboxFirst = com.norvilio.reg.spid35app.R.id.btnMessageDialogCheckboxFirst;
    public static int btnMessageDialogCheckboxSecond = com.norvilio.reg.spid35app.R.id.btnMessageDialogCheckboxSecond;
    public static int btnSave = com.norvilio.reg.spid35app.R.id.btnSave;
    public static int btnSecond = com.norvilio.reg.spid35app.R.id.btnSecond;
    public static int btnThird = com.norvilio.reg.spid35app.R.id.btnThird;
    public static int cartIcon = com.norvilio.reg.spid35app.R.id.cartIcon;
    public static int containerCardProduct = com.norvilio.reg.spid35app.R.id.containerCardProduct;
    public static int containerTitleOrderState = com.norvilio.reg.spid35app.R.id.containerTitleOrderState;
    public static int cpvFirstPromo = com.norvilio.reg.spid35app.R.id.cpvFirstPromo;
    /**
     * The field takes R's name unchanged, snake_case included, because R names each id after its
     * resource declaration.
     */
    public static int crd_content = com.norvilio.reg.spid35app.R.id.crd_content;
    public static int cvComposed = com.norvilio.reg.spid35app.R.id.cvComposed;
    public static int cvOnlyButton = com.norvilio.reg.spid35app.R.id.cvOnlyButton;
    public static int cvOnlyButtonDisabled = com.norvilio.reg.spid35app.R.id.cvOnlyButtonDisabled;
    public static int cvSimilarProducts = com.norvilio.reg.spid35app.R.id.cvSimilarProducts;
    public static int cvStoreClosed = com.norvilio.reg.spid35app.R.id.cvStoreClosed;
    public static int dacAvailability = com.norvilio.reg.spid35app.R.id.dacAvailability;
    public static int etBirthDate = com.norvilio.reg.spid35app.R.id.etBirthDate;
    /**
     * The fields run in ASCII order by name, so a new id belongs at its sorted place. For example,
     * frameComplete comes before frameEntered because 'C' sorts before 'E'.
     */
    public static int frameComplete = com.norvilio.reg.spid35app.R.id.frameComplete;
    public static int frameEntered = com.norvilio.reg.spid35app.R.id.frameEntered;
    public static int frameInvoice = com.norvilio.reg.spid35app.R.id.frameInvoice;
    public static int framePicking = com.norvilio.reg.spid35app.R.id.framePicking;
    public static int frameShipping = com.norvilio.reg.spid35app.R.id.frameShipping;
    public static int ibAddProduct = com.norvilio.reg.spid35app.R.id.ibAddProduct;
    public static int ibBackButton = com.norvilio.reg.spid35app.R.id.ibBackButton;
    public static int ibDeleteLastProduct = com.norvilio.reg.spid35app.R.id.ibDeleteLastProduct;
    public static int ibDeleteProduct = com.norvilio.reg.spid35app.R.id.ibDeleteProduct;
    public static int iconFast = com.norvilio.reg.spid35app.R.id.iconFast;
    public static int ivAction = com.norvilio.reg.spid35app.R.id.ivAction;
    public static int ivArrowRight = com.norvilio.reg.spid35app.R.id.ivArrowRight;
    public static int ivBanner = com.norvilio.reg.spid35app.R.id.ivBanner;
    public static int ivCard1 = com.norvilio.reg.spid35app.R.id.ivCard1;
    public static int ivCard2 = com.norvilio.reg.spid35app.R.id.ivCard2;
    public static int ivComplete = com.norvilio.reg.spid35app.R.id.ivComplete;
    public static int ivDottedLine = com.norvilio.reg.spid35app.R.id.ivDottedLine;
    public static int ivEntered = com.norvilio.reg.spid35app.R.id.ivEntered;
    public static int ivIcom = com.norvilio.reg.spid35app.R.id.ivIcom;
    public static int ivInvoice = com.norvilio.reg.spid35app.R.id.ivInvoice;
    public static int ivMessageIcon = com.norvilio.reg.spid35app.R.id.ivMessageIcon;
    public static int ivPicking = com.norvilio.reg.spid35app.R.id.ivPicking;
    public static int ivProduct = com.norvilio.reg.spid35app.R.id.ivProduct;
    public static int ivShipping = com.norvilio.reg.spid35app.R.id.ivShipping;
    public static int ivStoreClosedImage = com.norvilio.reg.spid35app.R.id.ivStoreClosedImage;
    public static int layoutDetail = com.norvilio.reg.spid35app.R.id.layoutDetail;
    public static int linearHorizontal = com.norvilio.reg.spid35app.R.id.linearHorizontal;
    public static int llBtnSave = com.norvilio.reg.spid35app.R.id.llBtnSave;
    /**
     * lottie_animation sorts after the camelCase lottie fields because '_' (95) comes after every
     * uppercase letter (65 to 90) in ASCII.
     */
    public static int lottieComplete = com.norvilio.reg.spid35app.R.id.lottieComplete;
    public static int lottieCreated = com.norvilio.reg.spid35app.R.id.lottieCreated;
    public static int lottieInvoice = com.norvilio.reg.spid35app.R.id.lottieInvoice;
    public static int lottiePicking = com.norvilio.reg.spid35app.R.id.lottiePicking;
    public static int lottieShipping = com.norvilio.reg.spid35app.R.id.lottieShipping;
    public static int lottie_animation = com.norvilio.reg.spid35app.R.id.lottie_animation;
    public static int offerPromoText = com.norvilio.reg.spid35app.R.id.offerPromoText;
    public static int offerView = com.norvilio.reg.spid35app.R.id.offerView;
    public static int orderStateLabel = com.norvilio.reg.spid35app.R.id.orderStateLabel;
    public static int outOfStockView = com.norvilio.reg.spid35app.R.id.outOfStockView;
    public static int product_bar = com.norvilio.reg.spid35app.R.id.product_bar;
    public static int recycler_shortcuts = com.norvilio.reg.spid35app.R.id.recycler_shortcuts;
    public static int rvCheckboxList = com.norvilio.reg.spid35app.R.id.rvCheckboxList;
    public static int rvSubcategoriesList = com.norvilio.reg.spid35app.R.id.rvSubcategoriesList;
    /**
     * Like crd_content, these two keep R's snake_case names, so a lookup must use the underscore
     * spelling.
     */
    public static int seller_error_iv = com.norvilio.reg.spid35app.R.id.seller_error_iv;
    public static int seller_error_tv = com.norvilio.reg.spid35app.R.id.seller_error_tv;
    public static int tilBirthDate = com.norvilio.reg.spid35app.R.id.tilBirthDate;
    public static int tvBrand = com.norvilio.reg.spid35app.R.id.tvBrand;
    public static int tvClarifications = com.norvilio.reg.spid35app.R.id.tvClarifications;
    public static int tvDeliveryWindow = com.norvilio.reg.spid35app.R.id.tvDeliveryWindow;
    public static int tvDescription = com.norvilio.reg.spid35app.R.id.tvDescription;
    public static int tvDetail = com.norvilio.reg.spid35app.R.id.tvDetail;
    public static int tvEstimatedTime = com.norvilio.reg.spid35app.R.id.tvEstimatedTime;
    public static int tvLoadingOrder = com.norvilio.reg.spid35app.R.id.tvLoadingOrder;
    /**
     * tvMessage and tvTitle also appear in res.R.id. Both aliases read the same R field, so the
     * two holders give equal ids.
     */
    public static int tvMessage = com.norvilio.reg.spid35app.R.id.tvMessage;
    public static int tvMessageDialogCheckboxTitle = com.norvilio.reg.spid35app.R.id.tvMessageDialogCheckboxTitle;
    public static int tvMessageText = com.norvilio.reg.spid35app.R.id.tvMessageText;
    public static int tvOldPrice = com.norvilio.reg.spid35app.R.id.tvOldPrice;
    public static int tvOrderNumber = com.norvilio.reg.spid35app.R.id.tvOrderNumber;
    public static int tvPpum = com.norvilio.reg.spid35app.R.id.tvPpum;
    public static int tvPrice = com.norvilio.reg.spid35app.R.id.tvPrice;
    public static int tvQuantityComposed = com.norvilio.reg.spid35app.R.id.tvQuantityComposed;
    public static int tvSalesUnit = com.norvilio.reg.spid35app.R.id.tvSalesUnit;
    public static int tvShowcaseRecycler = com.norvilio.reg.spid35app.R.id.tvShowcaseRecycler;
    public static int tvShowcaseSeeMore = com.norvilio.reg.spid35app.R.id.tvShowcaseSeeMore;
    public static int tvShowcaseTitle = com.norvilio.reg.spid35app.R.id.tvShowcaseTitle;
    public static int tvState = com.norvilio.reg.spid35app.R.id.tvState;
    public static int tvStoreClosedMessage = com.norvilio.reg.spid35app.R.id.tvStoreClosedMessage;
    public static int tvSubTitle = com.norvilio.reg.spid35app.R.id.tvSubTitle;
    public static int tvTitle = com.norvilio.reg.spid35app.R.id.tvTitle;
    public static int tvTitleStatusBar = com.norvilio.reg.spid35app.R.id.tvTitleStatusBar;
    /**
     * Every value is fixed when the class initializes, because each initializer only reads a field
     * of R.
     */
    public static int tvTrackingTitle = com.norvilio.reg.spid35app.R.id.tvTrackingTitle;
}
