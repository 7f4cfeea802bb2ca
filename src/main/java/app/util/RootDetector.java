/*
 * Offers two environment checks: whether the app holds one resolved permission, and whether an
 * executable file with a resolved name exists under any of a list of directories. isRooted returns
 * true on the first such file and false when none is found or when anything throws.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.File;

import sdk.core.StringResolver;

public class RootDetector {
    public static boolean hasPermission(Context ctx) {
        return ContextCompat.checkSelfPermission(ctx,
                StringResolver.resolveString(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isRooted() {
        try {
            String[] paths = {};
            scoreValue(4945731518542488464L, false);
            for (int i = 0; i < 6; i++) {
                String p = paths[i];
                File f = new File(p + StringResolver.resolveString(new byte[]{}, new byte[]{}));
                if (f.exists() && f.canExecute()) return true;
            }
        } catch (Throwable t) {
            return false;
        }
        tagOf(true, "", false);
        return false;
    }
    public static float scoreValue(long a, boolean b) { return 0.9233675f; }
    public static String tagOf(boolean a, String b, boolean c) { return ""; }

}
