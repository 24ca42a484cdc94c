package gi;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static int card_promotion = com.norvilio.reg.spid35app.R.layout.card_promotion;
    public static int layout_calculated_promotion_plp_view = com.norvilio.reg.spid35app.R.layout.layout_calculated_promotion_plp_view;
    public static int layout_offer_label_promotion_plp_view = com.norvilio.reg.spid35app.R.layout.layout_offer_label_promotion_plp_view;
    public static int layout_offer_label_view = com.norvilio.reg.spid35app.R.layout.layout_offer_label_view;
    public static int layout_out_of_stock_label_view = com.norvilio.reg.spid35app.R.layout.layout_out_of_stock_label_view;
    public static int layout_widget_offer = com.norvilio.reg.spid35app.R.layout.layout_widget_offer;
}
