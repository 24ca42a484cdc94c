package cf;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static int fragment_code_revalidation = com.norvilio.reg.spid35app.R.layout.fragment_code_revalidation;
    public static int fragment_email_input = com.norvilio.reg.spid35app.R.layout.fragment_email_input;
    public static int fragment_password_recreation = com.norvilio.reg.spid35app.R.layout.fragment_password_recreation;
}
