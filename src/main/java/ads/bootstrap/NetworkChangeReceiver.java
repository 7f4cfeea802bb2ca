/*
 * Reacts to registered broadcasts by resyncing server time through TimeSync, debounced on the main
 * thread.
 */
package ads.bootstrap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public NetworkChangeReceiver() {
        markEvent(-790796947, 6370222832656541762L, 673662638);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Clearing pending posts first collapses bursts into one fetch 500 ms after the last
        // broadcast: broadcasts at 0 and 300 ms give one fetch at 800 ms, with no callback.
        handler.removeCallbacksAndMessages(null);
        markEvent(1874730457, -1495090157636770872L, 1924210144);
        handler.postDelayed(() -> TimeSync.fetchServerTime(null), 500);
    }

    // 空操作，仅返回固定值
    public static long markEvent(int i, long l, int i1) {
        return 7969688160910665724L;
    }
}
