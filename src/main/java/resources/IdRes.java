/*
 * Holds view ids for buttons, text views, images and containers, copied from the app's generated
 * id table when the class is first initialized. Callers pass a field to findViewById on an
 * inflated hierarchy, which returns null when that hierarchy has no view with the id, so each id
 * must match a view in the layout being searched. Many of these names also appear in this
 * package's R.id, and every such copy reads the same source entry, so the same name gives the same
 * id through either holder.
 */
package resources;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class IdRes {
    /**
     * The private constructor prevents instances, and fields are read statically.
     */
    private IdRes() {
    }

    /**
     * btnActionFirst, btnActionSecond, btnFirst, btnOne, btnTwo and btnThree are distinct entries
     * with distinct ids. A layout that declares btnOne will not answer a lookup for btnFirst.
     */
    public static int btnActionFirst = com.norvilio.reg.spid35app.R.id.btnActionFirst;
    public static int btnActionSecond = com.norvilio.reg.spid35app.R.id.btnActionSecond;
    public static int btnContinue = com.norvilio.reg.spid35app.R.id.btnContinue;
    public static int btnFirst = com.norvilio.reg.spid35app.R.id.btnFirst;
    public static int btnMessageDialogListProduct = com.norvilio.reg.spid35app.R.id.btnMessageDialogListProduct;
    public static int btnOne = com.norvilio.reg.spid35app.R.id.btnOne;
    public static int btnThree = com.norvilio.reg.spid35app.R.id.btnThree;
    public static int btnTwo = com.norvilio.reg.spid35app.R.id.btnTwo;
    /**
     * cartIcon and cvCartIcon copy different entries, so a lookup must use the one that the
     * searched layout actually declares.
     */
    public static int cartIcon = com.norvilio.reg.spid35app.R.id.cartIcon;
    public static int cbCheckbox = com.norvilio.reg.spid35app.R.id.cbCheckbox;
    public static int clMainContainer = com.norvilio.reg.spid35app.R.id.clMainContainer;
    public static int containerCardProduct = com.norvilio.reg.spid35app.R.id.containerCardProduct;
    public static int cpvFirstPromo = com.norvilio.reg.spid35app.R.id.cpvFirstPromo;
    public static int cvBirthdayMessage = com.norvilio.reg.spid35app.R.id.cvBirthdayMessage;
    public static int cvCartIcon = com.norvilio.reg.spid35app.R.id.cvCartIcon;
    public static int cvComposed = com.norvilio.reg.spid35app.R.id.cvComposed;
    public static int cvOnlyButton = com.norvilio.reg.spid35app.R.id.cvOnlyButton;
    public static int cvOnlyButtonDisabled = com.norvilio.reg.spid35app.R.id.cvOnlyButtonDisabled;
    public static int cvSimilarProducts = com.norvilio.reg.spid35app.R.id.cvSimilarProducts;
    public static int dacAvailability = com.norvilio.reg.spid35app.R.id.dacAvailability;
    /**
     * An id names a view only within the hierarchy it is looked up in. The same id can appear in
     * several layouts, and findViewById on a parent returns the first match in its subtree.
     */
    public static int etCode = com.norvilio.reg.spid35app.R.id.etCode;
    public static int ibAddProduct = com.norvilio.reg.spid35app.R.id.ibAddProduct;
    public static int ibBackButton = com.norvilio.reg.spid35app.R.id.ibBackButton;
    public static int ibDeleteLastProduct = com.norvilio.reg.spid35app.R.id.ibDeleteLastProduct;
    public static int ibDeleteProduct = com.norvilio.reg.spid35app.R.id.ibDeleteProduct;
    public static int imgClose = com.norvilio.reg.spid35app.R.id.imgClose;
    public static int imgColorSnackbar = com.norvilio.reg.spid35app.R.id.imgColorSnackbar;
    public static int ivArrow = com.norvilio.reg.spid35app.R.id.ivArrow;
    public static int ivArrowCommonTooltip = com.norvilio.reg.spid35app.R.id.ivArrowCommonTooltip;
    public static int ivBirthdaySaveImage = com.norvilio.reg.spid35app.R.id.ivBirthdaySaveImage;
    public static int ivCard1 = com.norvilio.reg.spid35app.R.id.ivCard1;
    public static int ivCard2 = com.norvilio.reg.spid35app.R.id.ivCard2;
    public static int ivErrorFsdTwoBtn = com.norvilio.reg.spid35app.R.id.ivErrorFsdTwoBtn;
    public static int ivImage = com.norvilio.reg.spid35app.R.id.ivImage;
    public static int ivProduct = com.norvilio.reg.spid35app.R.id.ivProduct;
    public static int llContainerCommonTooltip = com.norvilio.reg.spid35app.R.id.llContainerCommonTooltip;
    public static int lottieIcon = com.norvilio.reg.spid35app.R.id.lottieIcon;
    public static int lytItem = com.norvilio.reg.spid35app.R.id.lytItem;
    /**
     * lyt_checkbox and product_bar use underscores, unlike the fields around them. Each field name
     * matches its source entry name exactly, but renaming a field here does not rename the id it
     * copies.
     */
    public static int lyt_checkbox = com.norvilio.reg.spid35app.R.id.lyt_checkbox;
    public static int offerPromoText = com.norvilio.reg.spid35app.R.id.offerPromoText;
    public static int offerView = com.norvilio.reg.spid35app.R.id.offerView;
    public static int orderStateLabel = com.norvilio.reg.spid35app.R.id.orderStateLabel;
    public static int outOfStockView = com.norvilio.reg.spid35app.R.id.outOfStockView;
    public static int product_bar = com.norvilio.reg.spid35app.R.id.product_bar;
    public static int rvProductList = com.norvilio.reg.spid35app.R.id.rvProductList;
    public static int tvBirthdaySaveMessage = com.norvilio.reg.spid35app.R.id.tvBirthdaySaveMessage;
    public static int tvBody = com.norvilio.reg.spid35app.R.id.tvBody;
    public static int tvBrand = com.norvilio.reg.spid35app.R.id.tvBrand;
    public static int tvClarifications = com.norvilio.reg.spid35app.R.id.tvClarifications;
    public static int tvDeliveryWindow = com.norvilio.reg.spid35app.R.id.tvDeliveryWindow;
    public static int tvDescription = com.norvilio.reg.spid35app.R.id.tvDescription;
    public static int tvErrorMessage = com.norvilio.reg.spid35app.R.id.tvErrorMessage;
    public static int tvEstimatedTime = com.norvilio.reg.spid35app.R.id.tvEstimatedTime;
    public static int tvLink = com.norvilio.reg.spid35app.R.id.tvLink;
    /**
     * tvMessagDialogListProduct is spelled exactly as its source entry is spelled. The initializer
     * only compiles while an entry with that exact name exists in the generated table.
     */
    public static int tvMessagDialogListProduct = com.norvilio.reg.spid35app.R.id.tvMessagDialogListProduct;
    public static int tvMessage = com.norvilio.reg.spid35app.R.id.tvMessage;
    public static int tvMessageCommonTooltip = com.norvilio.reg.spid35app.R.id.tvMessageCommonTooltip;
    public static int tvOldPrice = com.norvilio.reg.spid35app.R.id.tvOldPrice;
    public static int tvOrderDate = com.norvilio.reg.spid35app.R.id.tvOrderDate;
    public static int tvOrderNumber = com.norvilio.reg.spid35app.R.id.tvOrderNumber;
    public static int tvPpum = com.norvilio.reg.spid35app.R.id.tvPpum;
    public static int tvPrice = com.norvilio.reg.spid35app.R.id.tvPrice;
    public static int tvQuantityComposed = com.norvilio.reg.spid35app.R.id.tvQuantityComposed;
    public static int tvSalesUnit = com.norvilio.reg.spid35app.R.id.tvSalesUnit;
    public static int tvSubTitle = com.norvilio.reg.spid35app.R.id.tvSubTitle;
    public static int tvTitle = com.norvilio.reg.spid35app.R.id.tvTitle;
    public static int tvTitleStatusBar = com.norvilio.reg.spid35app.R.id.tvTitleStatusBar;
    public static int tvVersion = com.norvilio.reg.spid35app.R.id.tvVersion;
    public static int txtSnackbar = com.norvilio.reg.spid35app.R.id.txtSnackbar;
    /**
     * Reading any one field runs every initializer in this class on first use, in textual order,
     * down to this last one.
     */
    public static int vpItems = com.norvilio.reg.spid35app.R.id.vpItems;
}
