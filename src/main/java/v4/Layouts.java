/*
 * Copies layout resource ids from the app's generated R.layout into one Java holder for the
 * importing code. The fields are set when the class is first initialized and, being non-final, are
 * read by callers at run time rather than inlined as constants.
 */
package v4;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class Layouts {
    /**
     * Private so the holder is never instantiated.
     */
    private Layouts() {
    }

    /**
     * Assigning one of these static fields changes the layout id that every later reader gets.
     */
    public static int fragment_delete_account = com.norvilio.reg.spid35app.R.layout.fragment_delete_account;
    public static int fragment_delete_account_confirmation = com.norvilio.reg.spid35app.R.layout.fragment_delete_account_confirmation;
    public static int fragment_edit_my_data = com.norvilio.reg.spid35app.R.layout.fragment_edit_my_data;
    public static int fragment_frequent_questions = com.norvilio.reg.spid35app.R.layout.fragment_frequent_questions;
    public static int fragment_help = com.norvilio.reg.spid35app.R.layout.fragment_help;
    public static int fragment_help_center = com.norvilio.reg.spid35app.R.layout.fragment_help_center;
    public static int fragment_inform_suggestions = com.norvilio.reg.spid35app.R.layout.fragment_inform_suggestions;
    public static int fragment_legal = com.norvilio.reg.spid35app.R.layout.fragment_legal;
    public static int fragment_settings = com.norvilio.reg.spid35app.R.layout.fragment_settings;
}
