package com.ironsource.sdk.mediation;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886166;

        private string() {
        }

        public static void setTextValue(String str) {
        }

        public static void applyTextLayout(float size, boolean enabled, float spacing, double d) {
        }

        public static float getTextWeight() {
            return 0.5237349f;
        }

        public static String getTextLabel() {
            return "uhlugfxq";
        }

        public static void reset() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2131231031;

        private drawable() {
        }

        public static String getDrawableLabel() {
            return "bjiryuq";
        }
    }

    public static void applyTimingConfig(float value, boolean enabled, long start, long end) {
    }

    public static boolean isTimedOut(long timeout) {
        return false;
    }

    public static int resolveFlagCode(int flags, float value, boolean enabled) {
        return -1057570754;
    }

    public static float loadDefaultScale() {
        return 0.23347479f;
    }
}
