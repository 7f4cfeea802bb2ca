// Stand-in for androidx BuildCompat (Google's Maven repository can't be had here): reads Build.VERSION.SDK_INT.
package androidx.core.os;

import android.os.Build;

public class BuildCompat {

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
