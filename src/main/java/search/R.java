package search;

/**
 * Resources read through this package's R. Each field aliases the app's generated R, so
 * the values are the ones aapt gives the app.
 */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int cl_item_list_search = com.norvilio.reg.spid35app.R.id.cl_item_list_search;
        public static int ib_item_search_icon = com.norvilio.reg.spid35app.R.id.ib_item_search_icon;
        public static int tv_item_search_name = com.norvilio.reg.spid35app.R.id.tv_item_search_name;
    }

    public static final class layout {
        private layout() {
        }

        public static int item_list_search = com.norvilio.reg.spid35app.R.layout.item_list_search;
    }
}
