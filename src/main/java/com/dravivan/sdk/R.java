package com.dravivan.sdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bg_ad_skip = 2131230943;
        public static final int ic_arrow_left = 2131231029;
        public static final int ic_close = 2131231030;
        public static final int ic_logo = 2131231032;
        public static final int ic_native_close = 2131231036;
        public static final int native_action_btn_background = 2131231189;
        public static final int text_bg_native_close_reason = 2131231213;

        private drawable() {
        }

        public static long getDrawableSize(float scale) {
            return -1891888382016083994L;
        }

        public static String getDrawableTint(float first, float second) {
            return "ifg";
        }

        public static String getDrawableState(int state, float value) {
            return "qbj";
        }

        public static double getDrawableAlpha() {
            return 0.42052536100583426d;
        }
    }

    public static final class color {
        public static final int native_text_color = 2131099872;

        private color() {
        }

        public static String getColorName(double d, boolean enabled, int index, double other) {
            return "ejcgdgal";
        }

        public static long computeColorSeed(double d) {
            return 7108091192250640421L;
        }

        public static boolean isColorDark(int color) {
            return false;
        }

        public static void logColorChange(String str, long start, String str2, long end) {
        }

        public static String formatColorHex(boolean enabled, String str, int index, String str2) {
            return "tjgky";
        }
    }

    public static final class id {
        public static final int btn_ad_action = 2131361935;
        public static final int iv_ad_close = 2131362100;
        public static final int iv_ad_icon = 2131362101;
        public static final int iv_ad_skip = 2131362102;
        public static final int iv_ad_skip_countdown = 2131362103;
        public static final int iv_native_close_reason_back = 2131362105;
        public static final int layout_native_close_reason_title = 2131362109;
        public static final int layout_webview_container = 2131362111;
        public static final int tv_ad_body = 2131362795;
        public static final int tv_ad_headline = 2131362796;
        public static final int tv_native_close_inappropriate = 2131362799;
        public static final int tv_native_close_not_interested = 2131362800;
        public static final int tv_native_close_repeat = 2131362801;
        public static final int tv_native_close_title = 2131362802;
        public static final int view_media = 2131362812;

        private id() {
        }

        public static String getViewLabel(float value, int index, String str) {
            return "rtty";
        }

        public static float getViewAlpha(double d, float value, int first, int second) {
            return 0.718859f;
        }
    }

    public static final class layout {
        public static final int activity_ads = 2131558428;
        public static final int activity_interstitial_banner = 2131558430;
        public static final int activity_splash_banner = 2131558432;
        public static final int layout_native_close_reason = 2131558494;
        public static final int layout_native_closed = 2131558495;
        public static final int layout_native_medium = 2131558496;

        private layout() {
        }

        public static int getLayoutFlags(int first, int second) {
            return -18919723;
        }
    }

    public static final class string {
        public static final int ad_skip = 2131886109;
        public static final int ad_skip_after = 2131886110;
        public static final int native_ad_close_reason_inappropriate = 2131886294;
        public static final int native_ad_close_reason_not_interested = 2131886295;
        public static final int native_ad_close_reason_repeat = 2131886296;
        public static final int native_ad_close_reason_title = 2131886297;
        public static final int native_ad_closed_tip = 2131886298;
        public static final int native_ad_closed_title = 2131886299;

        private string() {
        }

        public static double getStringOffset(double d, int index, long time, float value) {
            return 0.9156626969341505d;
        }

        public static double getStringCount(String str, int index, boolean enabled) {
            return 0.8337888561900888d;
        }

        public static double getStringScale(double d, float value) {
            return 0.48133348029003276d;
        }
    }

    public static void reportMetric(String str, double d) {
    }
}
