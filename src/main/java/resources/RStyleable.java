package resources;

/**
 * Styleable attribute sets and their indices read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class RStyleable {
    private RStyleable() {
    }

    public static int[] CustomCommonTooltipView = com.norvilio.reg.spid35app.R.styleable.CustomCommonTooltipView;
    public static int CustomCommonTooltipView_gravityArrow = com.norvilio.reg.spid35app.R.styleable.CustomCommonTooltipView_gravityArrow;
    public static int CustomCommonTooltipView_marginArrow = com.norvilio.reg.spid35app.R.styleable.CustomCommonTooltipView_marginArrow;
    public static int CustomCommonTooltipView_textCustom = com.norvilio.reg.spid35app.R.styleable.CustomCommonTooltipView_textCustom;
}
