package styleres;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class IdRes {
    private IdRes() {
    }

    public static int ivImageValidator = com.norvilio.reg.spid35app.R.id.ivImageValidator;
    public static int tvTitleValidator = com.norvilio.reg.spid35app.R.id.tvTitleValidator;
}
