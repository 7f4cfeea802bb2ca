/*
 * Posts to the main looper so it can be called from any thread; the toast appears later, not when
 * this returns.
 */
package app.unity.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    //在主线程弹出toast
    public static void showToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
