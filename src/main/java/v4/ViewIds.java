/*
 * Copies view ids from the app's generated R.id into one Java holder, so importing code can refer
 * to them through the v4 package instead of the app's R class. The static initializer sets every
 * field the first time any member is touched. The fields are non-final, so they are not
 * compile-time constants: callers read them at run time, and they cannot be used as switch case
 * labels or annotation arguments.
 */
package v4;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class ViewIds {
    /**
     * Private and empty so no instance is made; the class is only a set of static fields.
     */
    private ViewIds() {
    }

    /**
     * A resource id only names a view: findViewById with one of these values returns null unless
     * the inflated layout being searched declares a view with that id.
     */
    public static int app_fallen_ly = com.norvilio.reg.spid35app.R.id.app_fallen_ly;
    public static int app_fallen_option = com.norvilio.reg.spid35app.R.id.app_fallen_option;
    /**
     * Each R.id field exists only while some layout or values resource declares the id; removing
     * it there removes the R field, and this holder stops compiling.
     */
    public static int btnDeleteAccount = com.norvilio.reg.spid35app.R.id.btnDeleteAccount;
    public static int btnKeepAccount = com.norvilio.reg.spid35app.R.id.btnKeepAccount;
    public static int btnSaveData = com.norvilio.reg.spid35app.R.id.btnSaveData;
    public static int characters_left_tv = com.norvilio.reg.spid35app.R.id.characters_left_tv;
    /**
     * An id name used in several layouts maps to one R.id value, so a lookup finds whichever view
     * carries it inside the hierarchy searched.
     */
    public static int combo_box = com.norvilio.reg.spid35app.R.id.combo_box;
    public static int containerSettings = com.norvilio.reg.spid35app.R.id.containerSettings;
    public static int etAdditionalInfo = com.norvilio.reg.spid35app.R.id.etAdditionalInfo;
    public static int etBirthDate = com.norvilio.reg.spid35app.R.id.etBirthDate;
    public static int etDocument = com.norvilio.reg.spid35app.R.id.etDocument;
    public static int etEmailAddress = com.norvilio.reg.spid35app.R.id.etEmailAddress;
    public static int etFirstName = com.norvilio.reg.spid35app.R.id.etFirstName;
    public static int etLastName = com.norvilio.reg.spid35app.R.id.etLastName;
    public static int etPhoneNumber = com.norvilio.reg.spid35app.R.id.etPhoneNumber;
    public static int freq_q_rv = com.norvilio.reg.spid35app.R.id.freq_q_rv;
    public static int give_suggestion_option = com.norvilio.reg.spid35app.R.id.give_suggestion_option;
    /**
     * Field names repeat their R.id names exactly, casing included, so renaming an id in XML needs
     * the same rename here and in the code that reads these fields.
     */
    public static int headerFrequentQuestions = com.norvilio.reg.spid35app.R.id.headerFrequentQuestions;
    public static int headerHelp = com.norvilio.reg.spid35app.R.id.headerHelp;
    public static int headerHelpCenter = com.norvilio.reg.spid35app.R.id.headerHelpCenter;
    public static int headerLegal = com.norvilio.reg.spid35app.R.id.headerLegal;
    public static int headerMyData = com.norvilio.reg.spid35app.R.id.headerMyData;
    public static int headerSettings = com.norvilio.reg.spid35app.R.id.headerSettings;
    public static int headerSuggestions = com.norvilio.reg.spid35app.R.id.headerSuggestions;
    public static int how_to_improve_et = com.norvilio.reg.spid35app.R.id.how_to_improve_et;
    public static int ivLostAccount = com.norvilio.reg.spid35app.R.id.ivLostAccount;
    public static int ivLostPayment = com.norvilio.reg.spid35app.R.id.ivLostPayment;
    public static int ivLostPerks = com.norvilio.reg.spid35app.R.id.ivLostPerks;
    /**
     * Only the initializer on the same line ties a field to its R entry; a copied line whose
     * right-hand side is left unchanged gives two names the same id.
     */
    public static int load_problems_ly = com.norvilio.reg.spid35app.R.id.load_problems_ly;
    public static int load_problems_option = com.norvilio.reg.spid35app.R.id.load_problems_option;
    public static int load_speed_problems_ly = com.norvilio.reg.spid35app.R.id.load_speed_problems_ly;
    public static int load_speed_problems_option = com.norvilio.reg.spid35app.R.id.load_speed_problems_option;
    /**
     * Reading any field from another thread while the class is being initialized waits until
     * initialization finishes, as the JVM guarantees for class initialization.
     */
    public static int option_selected_tv = com.norvilio.reg.spid35app.R.id.option_selected_tv;
    public static int options_layout = com.norvilio.reg.spid35app.R.id.options_layout;
    public static int options_ly = com.norvilio.reg.spid35app.R.id.options_ly;
    public static int other_errors_ly = com.norvilio.reg.spid35app.R.id.other_errors_ly;
    public static int other_errors_option = com.norvilio.reg.spid35app.R.id.other_errors_option;
    public static int pbDocument = com.norvilio.reg.spid35app.R.id.pbDocument;
    public static int privacy_policies_tv = com.norvilio.reg.spid35app.R.id.privacy_policies_tv;
    public static int problem_exp_title_et = com.norvilio.reg.spid35app.R.id.problem_exp_title_et;
    /**
     * The ids are plain ints with no resource-type checking, so passing one where a layout or
     * string id is expected still compiles and only fails at run time.
     */
    public static int rbAnotherAccount = com.norvilio.reg.spid35app.R.id.rbAnotherAccount;
    public static int rbBadExperience = com.norvilio.reg.spid35app.R.id.rbBadExperience;
    public static int rbNotInterested = com.norvilio.reg.spid35app.R.id.rbNotInterested;
    public static int rbOther = com.norvilio.reg.spid35app.R.id.rbOther;
    public static int rbPrivacyConcerns = com.norvilio.reg.spid35app.R.id.rbPrivacyConcerns;
    public static int rgReasons = com.norvilio.reg.spid35app.R.id.rgReasons;
    public static int rlDocumentType = com.norvilio.reg.spid35app.R.id.rlDocumentType;
    public static int screenNotification = com.norvilio.reg.spid35app.R.id.screenNotification;
    public static int scrollView = com.norvilio.reg.spid35app.R.id.scrollView;
    public static int send_suggestion_btn = com.norvilio.reg.spid35app.R.id.send_suggestion_btn;
    /**
     * Id values come from the build and may differ between builds, so a value stored now need not
     * name the same view after the app is rebuilt.
     */
    public static int space1 = com.norvilio.reg.spid35app.R.id.space1;
    public static int spnDocumentArrow = com.norvilio.reg.spid35app.R.id.spnDocumentArrow;
    public static int spnDocumentType = com.norvilio.reg.spid35app.R.id.spnDocumentType;
    public static int suggestion_ly = com.norvilio.reg.spid35app.R.id.suggestion_ly;
    public static int swBiometric = com.norvilio.reg.spid35app.R.id.swBiometric;
    public static int terms_conditions_tv = com.norvilio.reg.spid35app.R.id.terms_conditions_tv;
    public static int textView2 = com.norvilio.reg.spid35app.R.id.textView2;
    public static int tick_app_fallen = com.norvilio.reg.spid35app.R.id.tick_app_fallen;
    public static int tick_load_problem = com.norvilio.reg.spid35app.R.id.tick_load_problem;
    public static int tick_load_speed_problems = com.norvilio.reg.spid35app.R.id.tick_load_speed_problems;
    public static int tick_other_errors = com.norvilio.reg.spid35app.R.id.tick_other_errors;
    public static int tick_suggestion = com.norvilio.reg.spid35app.R.id.tick_suggestion;
    /**
     * Because the fields are static and not final, assigning one changes the id that every later
     * reader in the process gets.
     */
    public static int tilAdditionalInfo = com.norvilio.reg.spid35app.R.id.tilAdditionalInfo;
    public static int tilBirthDate = com.norvilio.reg.spid35app.R.id.tilBirthDate;
    public static int tilDocument = com.norvilio.reg.spid35app.R.id.tilDocument;
    public static int tilEmail = com.norvilio.reg.spid35app.R.id.tilEmail;
    public static int tilFirstName = com.norvilio.reg.spid35app.R.id.tilFirstName;
    public static int tilLasttName = com.norvilio.reg.spid35app.R.id.tilLasttName;
    public static int tilPhoneNumber = com.norvilio.reg.spid35app.R.id.tilPhoneNumber;
    public static int tvAccess = com.norvilio.reg.spid35app.R.id.tvAccess;
    public static int tvBiometricDescription = com.norvilio.reg.spid35app.R.id.tvBiometricDescription;
    public static int tvBiometricTitle = com.norvilio.reg.spid35app.R.id.tvBiometricTitle;
    public static int tvCharacters = com.norvilio.reg.spid35app.R.id.tvCharacters;
    public static int tvCloseAccount = com.norvilio.reg.spid35app.R.id.tvCloseAccount;
    public static int tvContactEmail = com.norvilio.reg.spid35app.R.id.tvContactEmail;
    public static int tvContactPhone = com.norvilio.reg.spid35app.R.id.tvContactPhone;
    /**
     * The static initializer runs these assignments in declaration order, but each one reads only
     * R, so the order of the fields does not matter.
     */
    public static int tvContactWhatsapp = com.norvilio.reg.spid35app.R.id.tvContactWhatsapp;
    public static int tvContests = com.norvilio.reg.spid35app.R.id.tvContests;
    public static int tvDescription = com.norvilio.reg.spid35app.R.id.tvDescription;
    public static int tvFaqs = com.norvilio.reg.spid35app.R.id.tvFaqs;
    public static int tvHelpCenter = com.norvilio.reg.spid35app.R.id.tvHelpCenter;
    public static int tvPayment = com.norvilio.reg.spid35app.R.id.tvPayment;
    public static int tvPerks = com.norvilio.reg.spid35app.R.id.tvPerks;
    public static int tvSecurityTitle = com.norvilio.reg.spid35app.R.id.tvSecurityTitle;
    public static int tvUpdateYourData = com.norvilio.reg.spid35app.R.id.tvUpdateYourData;
    public static int txtDocumentType = com.norvilio.reg.spid35app.R.id.txtDocumentType;
    public static int user_input_ly = com.norvilio.reg.spid35app.R.id.user_input_ly;
    public static int webView = com.norvilio.reg.spid35app.R.id.webView;
}
