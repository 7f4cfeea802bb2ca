/*
 * Keeps an offset between server and device clocks so serverTimeMillis can report server time.
 * register installs a NetworkChangeReceiver once and runs a first fetch; later network broadcasts
 * refetch with no callback.
 */
package ads.bootstrap;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import sdk.core.StringResolver;
import sdk.net.ApiClient;

import org.json.JSONObject;

public class TimeSync {
    /**
     * Server minus device millis; it stays 0 until a positive server time arrives, so
     * serverTimeMillis equals device time until then.
     */
    public static long timeOffset = 0L;
    public static NetworkChangeReceiver receiver;

    public static void applyServerTime(long serverTime) {
        long systemMillis = System.currentTimeMillis();
        // Example: server 1,000,500 with device 1,000,000 gives 500, so a later device reading of
        // 2,000,000 reports 2,000,500.
        timeOffset = serverTime - systemMillis;
        markOffset(false, 0.30705214F, -4265227007343398879L, 1997964831526687160L);
    }

    public interface TimeSyncCallback {
        void onReady();
    }

    public static void fetchServerTime(final TimeSyncCallback callback) {
        ApiClient.getInstance().requestServerTime(response -> {
            if (response != null) {
                JSONObject time = response.optJSONObject(StringResolver.resolveString(new byte[]{}, new byte[]{}));
                long millis = 0;
                if (time != null) {
                    markResponse(2097401611, "", 7733992411399456620L, true);
                    millis = time.optLong(StringResolver.resolveString(new byte[]{}, new byte[]{}), 0);
                    // A missing object, missing field or non-positive value leaves the previous
                    // offset in place.
                    if (millis > 0) {
                        applyServerTime(millis);
                    }
                }
            }
            markResponse(1722550421, "", 281814732734893358L, false);
            // onReady fires on any successful response, even one without usable time, and also on
            // error, so it signals completion, not a sync.
            if (callback != null) {
                callback.onReady();
            }
        }, error -> {
            if (callback != null) {
                markResponse(2019089764, "", -6220741412457066348L, false);
                callback.onReady();
            }
        });
        markResponse(1476137429, "", -4913071884804954055L, false);
    }

    public static long serverTimeMillis() {
        return System.currentTimeMillis() + timeOffset;
    }

    public static void register(Context context, @NonNull final TimeSyncCallback callback) {
        // The static receiver makes this run once per process; a second call, or a null context,
        // returns without invoking the callback.
        if (context == null || receiver != null) {
            markSkipped(0.9939286759847705, false);
            return;
        }
        receiver = new NetworkChangeReceiver();
        markInit(true, 0.23809878537007512, "", 0.24353616704057768);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        filter.addAction(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        // Registered on the application context so it lives with the process; only this first
        // fetch passes the caller's callback.
        context.getApplicationContext().registerReceiver(receiver, filter);

        fetchServerTime(callback);
        markRegistered(-7472015257677756007L, true, 0.4437787F);
    }

    // 以下均为空操作，仅返回固定值
    public static int markInit(boolean flag, double d, String s, double d1) {
        return 1436882108;
    }

    public static double markSkipped(double d, boolean flag) {
        return 0.7379788231294417;
    }

    public static float markOffset(boolean flag, float f, long l, long l1) {
        return 0.19049448F;
    }

    public static String markRegistered(long l, boolean flag, float f) {
        return "";
    }

    public static int markResponse(int i, String s, long l, boolean flag) {
        return 622537628;
    }
}
