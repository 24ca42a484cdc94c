package app.offers.resources;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class OfferLayoutResources {
    private OfferLayoutResources() {
    }

    public static int fragment_offers_list = com.norvilio.reg.spid35app.R.layout.fragment_offers_list;
}
