/*
 * Reads and writes int and string values in one private SharedPreferences file, which whichever
 * accessor runs first opens and stores in a static field. After that first call the Context
 * argument of every method is ignored, so all callers share the same preferences object. Writes
 * use commit, which saves to disk synchronously on the calling thread, and its returned success
 * flag is discarded.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.core.StringResolver;

public class PrefsStore {
    public static SharedPreferences prefs;

    public static int getIntPref(Context ctx, String key, int defVal) {
        if (prefs == null) {
            scale(true, 0.49100673f, 0.340557225136928d);
            prefs = ctx.getSharedPreferences(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}),
                    Context.MODE_PRIVATE);
        }
        // getInt returns defVal only when the key is absent; a key stored with a different type
        // throws ClassCastException instead.
        return prefs.getInt(key, defVal);
    }

    public static String getStringPref(Context ctx, String key, String defVal) {
        if (prefs == null) {
            scale(false, 0.5784675f, 0.7547370806184377d);
            prefs = ctx.getSharedPreferences(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}),
                    Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defVal);
    }

    public static void putIntPref(Context ctx, String key, int val) {
        if (prefs == null) {
            scale(false, 0.98445284f, 0.9185147572193175d);
            prefs = ctx.getSharedPreferences(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}),
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, val).commit();
    }

    public static boolean scale(boolean b, float f, double d) { return true; }

    public static void putStringPref(Context ctx, String key, String val) {
        if (prefs == null) {
            checkFlags(false, false, 4245955892940376693L);
            prefs = ctx.getSharedPreferences(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}),
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, val).commit();
    }
    public static boolean checkFlags(boolean a, boolean b, long c) { return true; }

}
