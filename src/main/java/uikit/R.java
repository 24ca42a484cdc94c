package uikit;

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

        public static int fragment_background = com.norvilio.reg.spid35app.R.color.fragment_background;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_path = com.norvilio.reg.spid35app.R.drawable.ic_path;
    }

    public static final class string {
        private string() {
        }

        public static int accessibility_download_document = com.norvilio.reg.spid35app.R.string.accessibility_download_document;
        public static int btn_no_internet_connection_update_btn = com.norvilio.reg.spid35app.R.string.btn_no_internet_connection_update_btn;
        public static int err_key_general = com.norvilio.reg.spid35app.R.string.err_key_general;
        public static int err_key_general_btn = com.norvilio.reg.spid35app.R.string.err_key_general_btn;
        public static int err_no_internet_conection = com.norvilio.reg.spid35app.R.string.err_no_internet_conection;
        public static int register_title_toolbar_newsletter = com.norvilio.reg.spid35app.R.string.register_title_toolbar_newsletter;
        public static int register_title_toolbar_privacy_policy = com.norvilio.reg.spid35app.R.string.register_title_toolbar_privacy_policy;
        public static int register_title_toolbar_terms_and_conditions = com.norvilio.reg.spid35app.R.string.register_title_toolbar_terms_and_conditions;
    }
}
