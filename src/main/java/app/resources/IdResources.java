/*
 * Holds a flat table of named integer values as public static fields of a class that cannot be
 * instantiated. Callers read the values by field name. The class has no behaviour of its own: it
 * only stores and exposes these numbers.
 */
package app.resources;

public final class IdResources {
    /**
     * Private and empty, so the class cannot be instantiated from outside and serves only as a
     * holder of static fields.
     */
    private IdResources() {
    }

    /**
     * These fields are static but not `final`, so they are not compile-time constants. Each read
     * goes to the field at run time, and any code may reassign a value, with every later reader
     * seeing the change. For the same reason they cannot be used as `switch` case labels or
     * annotation values, which need constant expressions.
     */
    public static int action_animationFragment_to_SplashActivity = 2131361852;
    public static int action_passwordCreationFragment_to_codeValidationFragment = 2131361908;
    public static int action_welcomeCarouselFragment_to_animationFragment = 2131361926;
    /**
     * All values are plain `int`s set once at class initialisation, in declaration order. The
     * largest here, 2131363379, is 16120268 below `Integer.MAX_VALUE` (2147483647), so every value
     * is positive and fits a signed int.
     */
    public static int alternativeLoginFragment = 2131361938;
    public static int alternative_login_nav_host = 2131361939;
    public static int background = 2131361961;
    public static int barrierLastNameBirthDate = 2131361965;
    public static int btnContinue = 2131362009;
    public static int btnNext = 2131362026;
    public static int btnResend = 2131362030;
    public static int btn_continue_in_register = 2131362040;
    public static int btn_invited_access_welcome = 2131362043;
    public static int btn_login_in_login = 2131362044;
    public static int btn_login_in_welcome = 2131362045;
    public static int btn_register_in_welcome = 2131362046;
    public static int btni_cancel_error = 2131362049;
    public static int btni_information_error = 2131362050;
    public static int checkboxNewsletter = 2131362084;
    public static int checkboxPrivacyPolicies = 2131362085;
    public static int checkboxTermsConditions = 2131362086;
    public static int clSnackContainer = 2131362103;
    public static int clSnackbar = 2131362104;
    public static int codeValidationFragment = 2131362123;
    public static int codeValidator = 2131362124;
    public static int collections_nav_host = 2131362127;
    public static int composeContainer = 2131362142;
    public static int composeContent = 2131362143;
    public static int composeView = 2131362144;
    public static int container = 2131362154;
    public static int containerScrollView = 2131362160;
    public static int dacError = 2131362202;
    public static int dot = 2131362232;
    public static int dotsIndicator = 2131362233;
    public static int etBirthDate = 2131362267;
    public static int etDocument = 2131362272;
    public static int etEmailAddress = 2131362273;
    public static int etFirstName = 2131362274;
    public static int etLastName = 2131362276;
    public static int etPassword = 2131362280;
    public static int etRepeatPassword = 2131362282;
    public static int etTextPhoneNumber = 2131362284;
    public static int frameConstrainLayout = 2131362315;
    /**
     * Names are matched exactly as spelled, with mixed camelCase and snake_case. A caller must use
     * the identical field name, since nothing maps between spellings.
     */
    public static int fromAnimationToWelcome = 2131362323;
    public static int fromAnimationToWelcomeNoLocation = 2131362324;
    public static int fromFirstToSecond = 2131362325;
    public static int fromLoginFocusToRegisterAccount = 2131362326;
    public static int fromLoginFocusToWelcome = 2131362327;
    public static int fromLoginToLoginFocus = 2131362328;
    public static int fromLoginToRegisterAccount = 2131362329;
    public static int fromRegisterAccountStateToWelcomeState = 2131362330;
    public static int fromWelcomeToLogin = 2131362331;
    public static int fromWelcomeToRegisterAccount = 2131362332;
    public static int full_login_nav_host = 2131362334;
    public static int guideline4 = 2131362352;
    public static int guideline5 = 2131362353;
    public static int headerCodeValidation = 2131362365;
    public static int headerPasswordCreation = 2131362386;
    public static int imgCountryFlag = 2131362438;
    public static int include_left_bottom_corner = 2131362450;
    public static int include_login_input_file = 2131362451;
    public static int include_register_create_account_fields1 = 2131362452;
    public static int include_right_bottom_corner = 2131362453;
    public static int ivAppLogo = 2131362474;
    public static int ivBomb = 2131362482;
    public static int ivCountdownBackground = 2131362488;
    public static int ivWelcomeCard = 2131362530;
    public static int iv_back_in_focus_login = 2131362532;
    public static int iv_back_in_login = 2131362533;
    public static int iv_back_in_register = 2131362534;
    public static int iv_background_circle_transition = 2131362535;
    public static int iv_document_exists = 2131362537;
    public static int iv_gif_animation = 2131362538;
    public static int iv_logo_transition = 2131362539;
    public static int linearLayoutCompat3 = 2131362572;
    public static int linear_layout_error_login = 2131362573;
    public static int linear_layout_header_login = 2131362574;
    public static int llEmailLogin = 2131362584;
    public static int llPasswordLogin = 2131362586;
    public static int ll_background_general_white = 2131362588;
    public static int ll_fingerprint = 2131362589;
    public static int ll_status_bar_purple = 2131362592;
    public static int ll_term_and_conditions_banner = 2131362593;
    public static int lytNewsletter = 2131362631;
    public static int lytPrivacyPolicies = 2131362636;
    public static int lytTermAndConditions = 2131362652;
    public static int middle_title_login = 2131362685;
    public static int navContainer = 2131362719;
    public static int nav_alternative_login_graph = 2131362720;
    public static int nav_full_login_graph = 2131362723;
    public static int nav_graph_code_validation = 2131362727;
    public static int nav_register_graph = 2131362749;
    public static int nav_welcome_graph = 2131362751;
    public static int onAnimationState = 2131362784;
    public static int onFirstTransitionState = 2131362787;
    public static int onLoginFocusState = 2131362789;
    public static int onLoginState = 2131362790;
    public static int onRegisterAccountState = 2131362791;
    public static int onSecondTransitionState = 2131362792;
    public static int onWelcomeNoLocationState = 2131362793;
    public static int onWelcomeState = 2131362794;
    public static int passwordCreationFragment = 2131362822;
    public static int pbDocument = 2131362828;
    public static int prgCountries = 2131362857;
    public static int pvMayus = 2131362869;
    public static int pvMinMax = 2131362870;
    public static int pvMinus = 2131362871;
    public static int pvNumber = 2131362872;
    public static int rectangle = 2131362885;
    public static int register_nav_host = 2131362888;
    public static int rlCountrySelector = 2131362902;
    public static int rlRegisterType = 2131362904;
    public static int screenNotification = 2131362931;
    public static int screenNotificationFulllogin = 2131362933;
    public static int serpentImg = 2131362978;
    public static int spinnerImages = 2131363014;
    public static int spinnerTextView = 2131363016;
    public static int spnCountryArrow = 2131363022;
    public static int spnCountrySelector = 2131363023;
    public static int spnDocumentArrow = 2131363024;
    public static int spn_document_type = 2131363027;
    public static int tietEmailLogin = 2131363106;
    public static int tietPasswordLogin = 2131363107;
    public static int tilBirthDate = 2131363110;
    public static int tilDocument = 2131363113;
    public static int tilEmail = 2131363114;
    public static int tilEmailLogin = 2131363115;
    public static int tilFirstName = 2131363116;
    public static int tilLasttName = 2131363118;
    public static int tilPassword = 2131363121;
    public static int tilPasswordLogin = 2131363122;
    public static int tilPhoneNumber = 2131363123;
    public static int tilRepeatPassword = 2131363124;
    public static int tvCodeHasBeenSent = 2131363177;
    public static int tvCodeReceived = 2131363178;
    public static int tvCompleteFormDescription = 2131363180;
    public static int tvEnterCode = 2131363205;
    public static int tvErrorEmailLogin = 2131363207;
    public static int tvMandatoryData = 2131363219;
    public static int tvNewsletter = 2131363233;
    public static int tvPrivacyPolicies = 2131363259;
    public static int tvSnacktext = 2131363281;
    public static int tvTermAndConditions = 2131363288;
    public static int tvValidationCodeCountdown = 2131363296;
    public static int tvWelcomeCardLine1 = 2131363298;
    public static int tvWelcomeCardLine2 = 2131363299;
    public static int tv_error_login = 2131363307;
    public static int tv_invited_access = 2131363311;
    public static int tv_recovery_password = 2131363323;
    public static int tv_scenes_title_name = 2131363325;
    public static int txtCountryName = 2131363330;
    public static int txtDocumentType = 2131363332;
    public static int vpWelcome = 2131363374;
    public static int welcomeActivity = 2131363376;
    public static int welcomeCarouselFragment = 2131363377;
    public static int welcomeContainer = 2131363378;
    public static int welcome_nav_host = 2131363379;

    /**
     * These two sit after the last alphabetical entry and hold the lowest values in the class;
     * 2131361808 is below the first field's 2131361852. Declaration order has no effect on
     * lookups, which are by name.
     */
    public static int SplashActivity = 2131361808;
    public static int animationFragment = 2131361945;
}
