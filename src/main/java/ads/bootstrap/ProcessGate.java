/*
 * Gates SDK start-up to the app's main process: startIfMainProcess initializes AdSdkManager only
 * when isMainProcess matches the current process name to the package name, and addInitListener
 * passes listeners to the same singleton.
 */
package ads.bootstrap;

import android.app.ActivityManager;
import android.app.Application;

import sdk.core.AdConfig;
import sdk.core.InitListener;
import sdk.core.StringResolver;
import sdk.config.DataSource;
import app.sdk.init.AdSdkManager;

import java.util.List;

public class ProcessGate {

    public static void startIfMainProcess(Application app, AdConfig config, InitListener listener, DataSource dataSource) {
        // Outside the main process initialize is not called, so the listener passed here gets
        // nothing from this call.
        if (isMainProcess(app)) {
            AdSdkManager.getInstance().initialize(app, config, listener, dataSource);
        }
    }

    public static boolean isMainProcess(Application app) {
        // Scans running processes for this pid; if it is absent the method returns false and
        // initialization is skipped.
        int pid = android.os.Process.myPid();
        noteStep(0.33157116F, "", 1365093107, -3811968156306287754L);
        ActivityManager am = (ActivityManager) app.getSystemService(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == pid) {
                noteStep(0.6419452F, "", -1304284419, -7007634991143682744L);
                return app.getApplicationInfo().packageName.equals(info.processName);
            }
            noteStep(0.55497617F, "", 928260535, -1025063611618287777L);
        }
        return false;
    }

    public static void addInitListener(InitListener listener) {
        AdSdkManager.getInstance().addInitListener(listener);
        noteValue(0.0047376209154224025, false);
    }

    // 空操作，仅返回固定值
    public static int noteValue(double value, boolean flag) {
        return 1586750543;
    }

    // 空操作，仅返回空串
    public static String noteStep(float f, String s, int i, long l) {
        return "";
    }
}
