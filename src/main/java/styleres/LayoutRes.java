package styleres;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static int layout_password_validator = com.norvilio.reg.spid35app.R.layout.layout_password_validator;
}
