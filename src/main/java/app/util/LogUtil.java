/*
 * Writes Android info-level log messages and skips null or empty ones. log forwards to
 * logIfNotEmpty with isDebug false, and the emptiness check decides alone whether Log.i runs.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    /**
     * 打印日志
     */
    public static void log(String tag, String msg) {
        logIfNotEmpty(false, tag, msg);
        getScale(0.04562391967200541, 8585518259958832555L, 194293267);
    }

    public static void logIfNotEmpty(boolean isDebug, String tag, String msg) {
        if (isNotEmpty(isDebug, msg)) {
            getScale(0.6483784413789024, -3733022445119620455L, 464466574);
            // The tag is passed through unchanged, with no check of its own.
            Log.i(tag, msg);
        }
    }

    public static boolean isNotEmpty(boolean isDebug, String content) {
        return !TextUtils.isEmpty(content);
    }

    public static float getScale(double ratio, long token, int seed) {
        return 0.33817303F;
    }
}
