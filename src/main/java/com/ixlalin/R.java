package com.ixlalin;

public final class R {

    public static final class drawable {
        public static int cover_img = 2131230858;
        public static int ic_launcher = 2131230998;
        public static int splash_bg = 2131231159;
        public static int splash_logo = 2131231160;
        public static int splash_person = 2131231161;

        private drawable() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131886289;
        public static int NormalTheme = 2131886291;

        private style() {
        }
    }

    public static final class string {
        public static int app_name = 2131820574;
        public static int umeng_key = 2131821008;
        public static int umeng_message_secret = 2131821009;
        public static int upgrade_app_key = 2131821031;
        public static int wx_app_id = 2131821040;

        private string() {
        }
    }

    public static final class xml {
        public static int file_provider_paths = 2132017153;
        public static int network_security_config = 2132017158;

        private xml() {
        }
    }
}
