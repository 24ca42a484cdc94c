package resources;

/**
 * Strings read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class string {
    private string() {
    }

    public static int cancel = com.norvilio.reg.spid35app.R.string.cancel;
    public static int delete_bank_account = com.norvilio.reg.spid35app.R.string.delete_bank_account;
    public static int later = com.norvilio.reg.spid35app.R.string.later;
}
