/*
 * Gathers the view ids used by the offers list code, and copies each one from the app's R class
 * when this class is first loaded. Callers then depend on this holder rather than on R directly.
 */
package app.offers.resources;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class OfferIdResources {
    /**
     * The constructor is private, so no instance is made and only the static fields are used.
     */
    private OfferIdResources() {
    }

    /**
     * The fields are static but not final, so they are read when the class initializes and cannot
     * serve as Java switch case labels.
     */
    public static int headerOffers = com.norvilio.reg.spid35app.R.id.headerOffers;
    public static int ivEmptyList = com.norvilio.reg.spid35app.R.id.ivEmptyList;
    public static int layoutEmptyLists = com.norvilio.reg.spid35app.R.id.layoutEmptyLists;
    public static int lytLeftBanner = com.norvilio.reg.spid35app.R.id.lytLeftBanner;
    public static int lytLeftBanner2 = com.norvilio.reg.spid35app.R.id.lytLeftBanner2;
    public static int lytOffersError = com.norvilio.reg.spid35app.R.id.lytOffersError;
    public static int lytRightBanner = com.norvilio.reg.spid35app.R.id.lytRightBanner;
    public static int lytRightBanner2 = com.norvilio.reg.spid35app.R.id.lytRightBanner2;
    public static int lytSingleBanner = com.norvilio.reg.spid35app.R.id.lytSingleBanner;
    public static int lytSingleBanner2 = com.norvilio.reg.spid35app.R.id.lytSingleBanner2;
    public static int lytSmallBanner = com.norvilio.reg.spid35app.R.id.lytSmallBanner;
    public static int rv_offers_list = com.norvilio.reg.spid35app.R.id.rv_offers_list;
    /**
     * seller_error_ly holds the same R value as the fields of that name in CategoriesIds and
     * SearchIds.
     */
    public static int seller_error_ly = com.norvilio.reg.spid35app.R.id.seller_error_ly;
    public static int shimmerOffers = com.norvilio.reg.spid35app.R.id.shimmerOffers;
    public static int swptr_offers = com.norvilio.reg.spid35app.R.id.swptr_offers;
    public static int tvEmptyMssg = com.norvilio.reg.spid35app.R.id.tvEmptyMssg;
}
