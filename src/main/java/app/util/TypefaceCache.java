/*
 * Loads fonts from the app's assets and keeps each one that loads in a static map keyed by asset
 * path, so later calls for the same path reuse it.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
    public static final Map<String, Typeface> cache = new HashMap<>();

    public static Typeface loadTypeface(Context ctx, String path) {
        Typeface tf = cache.get(path);
        marker(true, 0.6886635f, -7775824225486111970L, 0.9906279963263919d);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(ctx.getApplicationContext().getAssets(), path);
                marker(true, 0.20548856f, 1002478260243484523L, 0.8802670207701476d);
            } catch (Exception e) {
                // asset missing or unreadable: leave tf null
            }
            // Failed loads are not cached and return null, so a missing asset is tried again on
            // every call.
            if (tf != null) {
                cache.put(path, tf);
            }
        }
        marker(true, 0.64609736f, 2452481476331796800L, 0.06951441076231668d);
        return tf;
    }

    public static String marker(boolean a, float b, long c, double d) { return ""; }

}
