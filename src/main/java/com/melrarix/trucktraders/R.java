package com.melrarix.trucktraders;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 0x7f050026;
        public static int blue = 0x7f050027;
        public static int lgray = 0x7f05006d;
        public static int lyellow = 0x7f05006e;
        public static int white = 0x7f05031a;
        public static int yellow = 0x7f05031b;
    }

    public static final class drawable {
        private drawable() {}

        public static int back = 0x7f070084;
        public static int back_white = 0x7f070085;
        public static int box = 0x7f070088;
        public static int courses = 0x7f070091;
        public static int edittextbox = 0x7f070098;
        public static int full = 0x7f070099;
        public static int home = 0x7f07009a;
        public static int ic_launcher_background = 0x7f07009f;
        public static int ic_launcher_foreground = 0x7f0700a0;
        public static int lightgreybox = 0x7f0700aa;
        public static int logout = 0x7f0700ab;
        public static int profile = 0x7f0700f7;
        public static int white_ball = 0x7f0700fb;
    }

    public static final class id {
        private id() {}

        public static int bottom_navigation = 0x7f08005e;
        public static int buy = 0x7f08006b;
        public static int cat = 0x7f080070;
        public static int cpswd = 0x7f08008f;
        public static int desc = 0x7f08009e;
        public static int ed = 0x7f0800bd;
        public static int email = 0x7f0800c1;
        public static int enter_fullscreen_button = 0x7f0800c7;
        public static int fragmentt = 0x7f0800db;
        public static int full_screen_view_container = 0x7f0800dd;
        public static int i1 = 0x7f0800f0;
        public static int im = 0x7f0800f6;
        public static int imcat = 0x7f0800f8;
        public static int ll = 0x7f080111;
        public static int name = 0x7f080153;
        public static int number = 0x7f080166;
        public static int otp_view = 0x7f080178;
        public static int password = 0x7f080183;
        public static int phone = 0x7f080189;
        public static int pswd = 0x7f080193;
        public static int rec = 0x7f080196;
        public static int rec_cat = 0x7f080197;
        public static int rl = 0x7f0801a1;
        public static int submit = 0x7f0801df;
        public static int time = 0x7f080200;
        public static int title = 0x7f080201;
        public static int tv = 0x7f080210;
        public static int tvlogin = 0x7f080214;
        public static int tvregister = 0x7f080215;
        public static int tvtop = 0x7f080216;
        public static int tvupdate = 0x7f080217;
        public static int webb = 0x7f080228;
        public static int youtube_player_view = 0x7f080234;
    }

    public static final class layout {
        private layout() {}

        public static int activity_courses = 0x7f0b001c;
        public static int activity_home = 0x7f0b001d;
        public static int activity_login = 0x7f0b001e;
        public static int activity_main = 0x7f0b001f;
        public static int activity_player = 0x7f0b0020;
        public static int activity_signup = 0x7f0b0021;
        public static int activity_verify_email = 0x7f0b0022;
        public static int activity_videos = 0x7f0b0023;
        public static int activity_web_view = 0x7f0b0024;
        public static int fragment_home = 0x7f0b003b;
        public static int fragment_mycourse = 0x7f0b003c;
        public static int fragment_profile = 0x7f0b003d;
        public static int layout_category = 0x7f0b003e;
        public static int layout_courses = 0x7f0b003f;
        public static int layout_videos = 0x7f0b0040;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;
        public static int truckandroid = 0x7f0d0002;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f10001c;
    }

    public static final class style {
        private style() {}

        public static int AppTheme_ = 0x7f11000b;
        public static int Apptheme = 0x7f11000c;
        public static int Base_Theme_TruckTraders = 0x7f11007a;
        public static int Theme_TruckTraders = 0x7f110277;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
    }
}
