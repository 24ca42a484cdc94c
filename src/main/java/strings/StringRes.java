package strings;

/**
 * Strings read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class StringRes {
    private StringRes() {
    }

    public static int spid_eval_text = com.norvilio.reg.spid35app.R.string.spid_eval_text;
    public static int spid_rate_exp_text = com.norvilio.reg.spid35app.R.string.spid_rate_exp_text;
    public static int your_app_opinion = com.norvilio.reg.spid35app.R.string.your_app_opinion;
}
