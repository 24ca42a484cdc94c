package com.norvilio.reg.spid35app.style;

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

        public static int gray_light_cold_medium = com.norvilio.reg.spid35app.R.color.gray_light_cold_medium;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_arrow_back = com.norvilio.reg.spid35app.R.drawable.ic_arrow_back;
        public static int ic_close_blue = com.norvilio.reg.spid35app.R.drawable.ic_close_blue;
        public static int ic_info = com.norvilio.reg.spid35app.R.drawable.ic_info;
        public static int ic_info_solid = com.norvilio.reg.spid35app.R.drawable.ic_info_solid;
        public static int ic_location_cherry = com.norvilio.reg.spid35app.R.drawable.ic_location_cherry;
    }
}
