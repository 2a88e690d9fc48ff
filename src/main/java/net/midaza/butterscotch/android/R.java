package net.midaza.butterscotch.android;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int app_name = 0x7f0d0003;
        public static int import_game_title = 0x7f0d0011;
    }

    public static final class color {
        private color() {}

        public static int black = 0x7f040002;
        public static int splash_background = 0x7f04000a;
        public static int purple_200 = 0x7f040007;
        public static int teal_200 = 0x7f04000b;
        public static int purple_500 = 0x7f040008;
        public static int white = 0x7f04000f;
        public static int teal_700 = 0x7f04000c;
        public static int purple_700 = 0x7f040009;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0b0000;
        public static int ic_launcher_foreground = 0x7f0b0001;
        public static int ic_launcher_round = 0x7f0b0002;
    }

    public static final class drawable {
        private drawable() {}

        public static int update_2 = 0x7f060023;
        public static int import_1 = 0x7f060010;
        public static int import_2 = 0x7f060011;
        public static int update_1 = 0x7f060022;
        public static int splash_logo = 0x7f060021;
        public static int ic_launcher_foreground = 0x7f06000d;
        public static int butterscotch_logo_plus = 0x7f060001;
        public static int butterscotch_logo = 0x7f060000;
        public static int ic_launcher_round = 0x7f06000e;
        public static int discord = 0x7f060004;
        public static int fire = 0x7f060005;
        public static int ic_launcher = 0x7f06000c;
        public static int nidhogg_header = 0x7f060012;
        public static int pickaxe = 0x7f060020;
    }
    public static final class xml {
        private xml() {}

        public static int data_extraction_rules = 0x7f100001;
        public static int backup_rules = 0x7f100000;
    }
    public static final class font {
        private font() {}

        public static int press_start_2p = 0x7f070000;
    }

    public static final class raw {
        private raw() {}
    
        public static int license_unlicense = 0x7f0c0008;
        public static int license_bzip2 = 0x7f0c0003;
        public static int license_apache_2_0 = 0x7f0c0001;
        public static int contributors = 0x7f0c0000;
        public static int license_base64 = 0x7f0c0002;
        public static int license_sha1 = 0x7f0c0007;
        public static int license_rsa_md5 = 0x7f0c0006;
        public static int license_mit = 0x7f0c0004;
        public static int license_mpl_2_0 = 0x7f0c0005;
    }
    public static final class style {
        private style() {}

        public static int Theme_ButterscotchAndroid_Splash = 0x7f0e0011;
    
        public static int Theme_ButterscotchAndroid = 0x7f0e0010;
    }
}
