package designsystem;

/**
 * Resources read through this package's R. Each field aliases the app's generated R, so
 * the values are the ones aapt gives the app.
 */
public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = com.norvilio.reg.spid35app.R.color.black;
        public static int white = com.norvilio.reg.spid35app.R.color.white;
    }
}
