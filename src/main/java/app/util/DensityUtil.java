/*
 * Converts dp to whole pixels using the display density, rounding to the nearest pixel, and
 * reports the screen size in pixels.
 */
package app.util;

import android.content.Context;

/**
 * 尺寸换算与屏幕尺寸。
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // The width and height are the display metrics of the context's resources, so they follow
        // the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
