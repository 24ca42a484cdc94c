/*
 * Gives Java callers the app's drawable ids through one holder; the private constructor leaves
 * only static use.
 */
package gi;

/**
 * Drawables read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    /**
     * These fields are not final, so Java does not treat them as constants: they can't label
     * switch cases and are read when the class initialises.
     */
    public static int ic_debito = com.norvilio.reg.spid35app.R.drawable.ic_debito;
    public static int ic_norvilio_card = com.norvilio.reg.spid35app.R.drawable.ic_norvilio_card;
    public static int ic_rectangle_green = com.norvilio.reg.spid35app.R.drawable.ic_rectangle_green;
    public static int ic_rectangle_orange = com.norvilio.reg.spid35app.R.drawable.ic_rectangle_orange;
    public static int ic_rectangle_red = com.norvilio.reg.spid35app.R.drawable.ic_rectangle_red;
    public static int ic_visa_logo_blue = com.norvilio.reg.spid35app.R.drawable.ic_visa_logo_blue;
    public static int shape_rectangle_grey_230x100 = com.norvilio.reg.spid35app.R.drawable.shape_rectangle_grey_230x100;
}
