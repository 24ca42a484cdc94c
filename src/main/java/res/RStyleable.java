package res;

/**
 * Styleable attribute sets and their indices read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class RStyleable {
    private RStyleable() {
    }

    public static int[] OrderInfoLoadingView = com.norvilio.reg.spid35app.R.styleable.OrderInfoLoadingView;
    public static int OrderInfoLoadingView_cardElevation = com.norvilio.reg.spid35app.R.styleable.OrderInfoLoadingView_cardElevation;
    public static int OrderInfoLoadingView_cardMarginBottom = com.norvilio.reg.spid35app.R.styleable.OrderInfoLoadingView_cardMarginBottom;
    public static int OrderInfoLoadingView_cardMarginEnd = com.norvilio.reg.spid35app.R.styleable.OrderInfoLoadingView_cardMarginEnd;
    public static int OrderInfoLoadingView_cardMarginStart = com.norvilio.reg.spid35app.R.styleable.OrderInfoLoadingView_cardMarginStart;
    public static int OrderInfoLoadingView_cardMarginTop = com.norvilio.reg.spid35app.R.styleable.OrderInfoLoadingView_cardMarginTop;
}
