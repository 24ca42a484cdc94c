/*
 * Holds dimension resource ids for font sizes, line spacing and margins, copied from the app's
 * generated dimension table the first time the class is initialized. Each field is only an id, and
 * Resources.getDimension or getDimensionPixelSize turns it into a size for the current screen
 * density. The margin_16, margin_20, margin_24 and margin_48 fields copy the same entries as the
 * fields with those names in DimenRes, so both holders give the same id for each of those names.
 */
package resources;

/**
 * Dimensions read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class DimenResources {
    /**
     * The private constructor stops instantiation, so all access goes through the static fields.
     */
    private DimenResources() {
    }

    /**
     * The accessibility line fields and the accessibility size fields each run from level 0 to
     * level 3, one entry per level. The holder has no array or lookup, so code that picks a level
     * by number must map that number to a field itself.
     */
    public static int font_line_accessibility_0 = com.norvilio.reg.spid35app.R.dimen.font_line_accessibility_0;
    public static int font_line_accessibility_1 = com.norvilio.reg.spid35app.R.dimen.font_line_accessibility_1;
    public static int font_line_accessibility_2 = com.norvilio.reg.spid35app.R.dimen.font_line_accessibility_2;
    public static int font_line_accessibility_3 = com.norvilio.reg.spid35app.R.dimen.font_line_accessibility_3;
    /**
     * These are plain static ints, not final, so they cannot be switch case labels. A reassignment
     * anywhere would change the value for every caller that reads it later.
     */
    public static int font_line_space_medium = com.norvilio.reg.spid35app.R.dimen.font_line_space_medium;
    public static int font_line_space_small = com.norvilio.reg.spid35app.R.dimen.font_line_space_small;
    public static int font_size_accessibility_0 = com.norvilio.reg.spid35app.R.dimen.font_size_accessibility_0;
    public static int font_size_accessibility_1 = com.norvilio.reg.spid35app.R.dimen.font_size_accessibility_1;
    public static int font_size_accessibility_2 = com.norvilio.reg.spid35app.R.dimen.font_size_accessibility_2;
    public static int font_size_accessibility_3 = com.norvilio.reg.spid35app.R.dimen.font_size_accessibility_3;
    public static int font_size_body = com.norvilio.reg.spid35app.R.dimen.font_size_body;
    public static int font_size_body_s = com.norvilio.reg.spid35app.R.dimen.font_size_body_s;
    public static int font_size_body_xs = com.norvilio.reg.spid35app.R.dimen.font_size_body_xs;
    public static int font_size_body_xxs = com.norvilio.reg.spid35app.R.dimen.font_size_body_xxs;
    public static int font_size_title = com.norvilio.reg.spid35app.R.dimen.font_size_title;
    /**
     * The number in a margin name is part of the name, not the value. margin_16 holds a resource
     * id, and its real size comes only from the resource table, as in
     * getDimensionPixelSize(DimenResources.margin_16).
     */
    public static int margin_0 = com.norvilio.reg.spid35app.R.dimen.margin_0;
    public static int margin_10 = com.norvilio.reg.spid35app.R.dimen.margin_10;
    public static int margin_12 = com.norvilio.reg.spid35app.R.dimen.margin_12;
    public static int margin_14 = com.norvilio.reg.spid35app.R.dimen.margin_14;
    public static int margin_15 = com.norvilio.reg.spid35app.R.dimen.margin_15;
    public static int margin_16 = com.norvilio.reg.spid35app.R.dimen.margin_16;
    public static int margin_17 = com.norvilio.reg.spid35app.R.dimen.margin_17;
    /**
     * The fields are sorted as text, so margin_2 comes after margin_17 and margin_200 comes after
     * margin_20. Find a field by its name, not by expecting numeric order.
     */
    public static int margin_2 = com.norvilio.reg.spid35app.R.dimen.margin_2;
    public static int margin_20 = com.norvilio.reg.spid35app.R.dimen.margin_20;
    public static int margin_200 = com.norvilio.reg.spid35app.R.dimen.margin_200;
    public static int margin_22 = com.norvilio.reg.spid35app.R.dimen.margin_22;
    public static int margin_24 = com.norvilio.reg.spid35app.R.dimen.margin_24;
    public static int margin_30 = com.norvilio.reg.spid35app.R.dimen.margin_30;
    public static int margin_32 = com.norvilio.reg.spid35app.R.dimen.margin_32;
    public static int margin_35 = com.norvilio.reg.spid35app.R.dimen.margin_35;
    public static int margin_37 = com.norvilio.reg.spid35app.R.dimen.margin_37;
    public static int margin_4 = com.norvilio.reg.spid35app.R.dimen.margin_4;
    public static int margin_40 = com.norvilio.reg.spid35app.R.dimen.margin_40;
    public static int margin_44 = com.norvilio.reg.spid35app.R.dimen.margin_44;
    public static int margin_46 = com.norvilio.reg.spid35app.R.dimen.margin_46;
    public static int margin_48 = com.norvilio.reg.spid35app.R.dimen.margin_48;
    public static int margin_5 = com.norvilio.reg.spid35app.R.dimen.margin_5;
    public static int margin_50 = com.norvilio.reg.spid35app.R.dimen.margin_50;
    public static int margin_6 = com.norvilio.reg.spid35app.R.dimen.margin_6;
    public static int margin_70 = com.norvilio.reg.spid35app.R.dimen.margin_70;
    public static int margin_8 = com.norvilio.reg.spid35app.R.dimen.margin_8;
    public static int margin_80 = com.norvilio.reg.spid35app.R.dimen.margin_80;
    /**
     * no_margin and margin_0 copy two separately named entries, so they hold different ids even if
     * both resolve to the same size.
     */
    public static int no_margin = com.norvilio.reg.spid35app.R.dimen.no_margin;
}
