/*
 * Static entry point. init checks its arguments and passes them to ProcessGate.startIfMainProcess,
 * registerInitListener goes to ProcessGate, and the getters return the services held by
 * AdRegistry.
 */
package sdk.core;

import android.app.Application;

import app.ads.mediation.AdFactory;
import ads.bootstrap.AdRegistry;
import ads.bootstrap.ProcessGate;
import sdk.config.DataSource;
import sdk.track.UserInfoLoader;

public final class AdSdk {

    public static void init(Application application, AdConfig config, InitListener listener) {
        // The public path always passes a null DataSource.
        initInternal(application, config, listener, null);
    }

    public static void initInternal(Application application, AdConfig adConfig, InitListener initListener, DataSource dataSource) {
        // A null application or config throws IllegalArgumentException before ProcessGate is
        // reached; the message text comes from StringResolver.
        if (application == null) {
            throw new IllegalArgumentException(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        }
        if (adConfig == null) {
            throw new IllegalArgumentException(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        }
        ProcessGate.startIfMainProcess(application, adConfig, initListener, dataSource);
    }

    public static void registerInitListener(InitListener listener) {
        ProcessGate.addInitListener(listener);
    }

    public static AdFactory getAdManager() {
        return AdRegistry.getAdService();
    }

    public static UserInfoLoader getTracker() {
        return AdRegistry.getUserInfoLoader();
    }
}
