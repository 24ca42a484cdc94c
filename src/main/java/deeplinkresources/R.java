package deeplinkresources;

/**
 * Resources read through this package's R. Each field aliases the app's generated R, so
 * the values are the ones aapt gives the app.
 */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int base_url_deeplink = com.norvilio.reg.spid35app.R.string.base_url_deeplink;
    }
}
