/*
 * Exposes view ids from the app's generated R under one Java class, so that importing code reads
 * them as ResourceIds.name. Each field copies its R value when the class is initialized. No
 * instance is ever made.
 */
package cf;

/**
 * View ids read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class ResourceIds {
    /**
     * The private constructor stops instantiation; every member is static.
     */
    private ResourceIds() {
    }

    /**
     * These fields are static but not final, so Java does not treat them as compile-time
     * constants: they cannot be used as switch case labels, and code with access could reassign
     * them. They are kept in alphabetical order by name.
     */
    public static int barrierResendCode = com.norvilio.reg.spid35app.R.id.barrierResendCode;
    public static int btnNext = com.norvilio.reg.spid35app.R.id.btnNext;
    public static int btnResend = com.norvilio.reg.spid35app.R.id.btnResend;
    public static int codeValidator = com.norvilio.reg.spid35app.R.id.codeValidator;
    public static int containerScrollView = com.norvilio.reg.spid35app.R.id.containerScrollView;
    public static int etEmailAddress = com.norvilio.reg.spid35app.R.id.etEmailAddress;
    public static int etPassword = com.norvilio.reg.spid35app.R.id.etPassword;
    public static int etRepeatPassword = com.norvilio.reg.spid35app.R.id.etRepeatPassword;
    public static int headerCodeRevalidation = com.norvilio.reg.spid35app.R.id.headerCodeRevalidation;
    public static int headerEmailInput = com.norvilio.reg.spid35app.R.id.headerEmailInput;
    public static int headerRecreation = com.norvilio.reg.spid35app.R.id.headerRecreation;
    public static int ivBomb = com.norvilio.reg.spid35app.R.id.ivBomb;
    public static int ivCountdownBackground = com.norvilio.reg.spid35app.R.id.ivCountdownBackground;
    public static int pvMayus = com.norvilio.reg.spid35app.R.id.pvMayus;
    public static int pvMinMax = com.norvilio.reg.spid35app.R.id.pvMinMax;
    public static int pvMinus = com.norvilio.reg.spid35app.R.id.pvMinus;
    public static int pvNumber = com.norvilio.reg.spid35app.R.id.pvNumber;
    public static int screenNotification = com.norvilio.reg.spid35app.R.id.screenNotification;
    public static int scrollView2 = com.norvilio.reg.spid35app.R.id.scrollView2;
    public static int tilEmail = com.norvilio.reg.spid35app.R.id.tilEmail;
    public static int tilPassword = com.norvilio.reg.spid35app.R.id.tilPassword;
    public static int tilRepeatPassword = com.norvilio.reg.spid35app.R.id.tilRepeatPassword;
    public static int tvCodeHasBeenSent = com.norvilio.reg.spid35app.R.id.tvCodeHasBeenSent;
    public static int tvCodeReceived = com.norvilio.reg.spid35app.R.id.tvCodeReceived;
    public static int tvEnterCode = com.norvilio.reg.spid35app.R.id.tvEnterCode;
    public static int tvMessage = com.norvilio.reg.spid35app.R.id.tvMessage;
    public static int tvPasswordRecoveryTries = com.norvilio.reg.spid35app.R.id.tvPasswordRecoveryTries;
    public static int tvValidationCodeCountdown = com.norvilio.reg.spid35app.R.id.tvValidationCodeCountdown;
}
