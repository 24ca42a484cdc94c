package com.norvilio.reg.spid35app.network;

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

        public static int host_catalog = com.norvilio.reg.spid35app.R.string.host_catalog;
        public static int host_cms = com.norvilio.reg.spid35app.R.string.host_cms;
    }
}
