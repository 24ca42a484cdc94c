package resources;

/**
 * Styles read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class StyleResources {
    private StyleResources() {
    }

    public static int BottomSheetDialog = com.norvilio.reg.spid35app.R.style.BottomSheetDialog;
}
