/*
 * Holds the process-wide ad service and user-info loader as final statics built once at class
 * load: adService by its initializer first, then userInfoLoader in the static block.
 */
package ads.bootstrap;

import app.ads.mediation.AdFactory;
import app.ads.interstitial.DefaultAdFactory;
import sdk.track.UserInfoLoader;
import sdk.track.UserInfoUpdater;

public class AdRegistry {
    public static final AdFactory adService = new DefaultAdFactory();
    public static final UserInfoLoader userInfoLoader;

    static {
        markInit(false, 1318334634);
        userInfoLoader = new UserInfoUpdater();
        markInit(false, 1961397833);
    }

    public static AdFactory getAdService() { return adService; }
    public static UserInfoLoader getUserInfoLoader() { return userInfoLoader; }

    // 空操作，仅返回固定值
    public static long markInit(boolean flag, int value) {
        return -6725296965253188708L;
    }
}
