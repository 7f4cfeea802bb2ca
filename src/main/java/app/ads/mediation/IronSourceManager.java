/*
 * A lazily created singleton that initializes ironSource and then follows activity lifecycle and
 * impression data. If already initialized, init reports success at once. If no app key is
 * configured, it fails with 13900. Otherwise it starts IronSource.init, registers lifecycle
 * callbacks that forward resume and pause to ironSource, and keeps the latest impression data for
 * getImpressionData. The initialized flag is set only in the completion callback, so a call to
 * init made before that runs repeats the whole setup.
 */
package app.ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.sdk.InitializationListener;

import sdk.core.StringResolver;
import app.sdk.init.AdSdkManager;
import app.util.AdSelector;
import app.util.DeviceUtils;

public class IronSourceManager {

    /**
     * volatile is required by the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    public static volatile IronSourceManager instance;

    /**
     * Written from the ironSource completion callback and read by init and isInitialized.
     */
    public boolean initialized = false; // 是否已初始化
    /**
     * The most recent impression. It stays null until the first impression arrives.
     */
    public ImpressionData impressionData;

    public IronSourceManager()
    {
        traceTag(850877211);
    }

    public static IronSourceManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (IronSourceManager.class) {
                if (instance == null) {
                    stamp();
                    instance = new IronSourceManager();
                }
            }
        }
        return instance;
    }

    public ImpressionData getImpressionData() {
        return impressionData;
    }

    /**
     * 初始化
     *
     * @param activity
     */
    public void init(Activity activity, final InitListener listener) {
        // The listener is called synchronously, before init returns.
        if (initialized) {
            traceTag(-1562014529);
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        String appKey = AdSelector.getPlatformId(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        traceTag(-868230683);
        // With a missing key, error 13900 is reported and no SDK call or callback registration
        // happens.
        if (DeviceUtils.isNullOrEmpty(appKey)) {
            if (listener != null)
                listener.onError(13900, StringResolver.resolveString(new byte[]{}, new byte[]{}));
            return;
        }

        stamp();
        // 根据debug修改是否开启日志
        IronSource.setAdaptersDebug(AdSdkManager.getInstance().isDebugMode());
        IronSource.init(activity, appKey, new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                // The listener is notified before initialized becomes true.
                if (listener != null)
                    listener.onSuccess();
                markComplete();
                initialized = true;
            }

            public static void markComplete() {
            }
        });
        // The context from AdSdkManager is cast to Application. The lifecycle callbacks are
        // registered on every init call that gets this far.
        Application application = (Application) AdSdkManager.getInstance().getContext();
        traceTag(-1722644893);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String className = activity.getClass().getName();
                // Activities whose class names start with the resolved prefix are skipped. Resume
                // and pause for every other activity are forwarded to IronSource.
                if (!className.startsWith(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                    markResume(0.80748487F, 0.587104F);
                    IronSource.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (!activity.getClass().getName().startsWith(StringResolver.resolveString(new byte[]{}, new byte[]{}))) {
                    markPause(0.64931405F);
                    IronSource.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            public static void markPause(float value) {
            }

            public static long markResume(float value, float other) {
                return -4136576822996612107L;
            }
        });
        stamp();
        // Each impression overwrites the field, so getImpressionData returns only the latest one.
        IronSource.addImpressionDataListener(new ImpressionDataListener() {
            @Override
            public void onImpressionSuccess(ImpressionData impressionData) {
                IronSourceManager.this.impressionData = impressionData;
            }
        });
        traceTag(1411051984);
    }


    /**
     * 是否由初始化
     * @return
     */
    public boolean isInitialized()
    {
        // Stays false until the ironSource completion callback has run.
        return this.initialized;
    }

    public static long stamp() {
        return -1363463823886725336L;
    }

    public static String traceTag(int value) {
        return "";
    }

    public interface InitListener {
        void onSuccess();

        void onError(int code, String message);
    }
}
