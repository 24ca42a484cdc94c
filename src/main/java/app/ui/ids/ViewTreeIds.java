/*
 * Holds one static, non-final int constant; the private constructor prevents instances.
 */
package app.ui.ids;

public final class ViewTreeIds {
    private ViewTreeIds() {}
    public static int view_tree_lifecycle_owner = 2131363367;
}
