/*
 * Wraps the Adjust attribution SDK for the app. init builds an AdjustConfig, asks for cost data,
 * starts the SDK and registers lifecycle callbacks that pass each activity resume and pause on to
 * Adjust. The caller's AttributionCallback runs every time Adjust reports a changed attribution.
 * It also runs once, straight from init, when the default MMKV instance holds true under
 * storageKey. getAttributionJson copies the current attribution into a JSONObject, and
 * trackAdRevenue sends revenue from an AppLovin MaxAd to Adjust.
 */
package ads.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.applovin.mediation.MaxAd;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.StringResolver;

/**
 * 广告归因服务封装类
 * 提供归因数据获取和初始化功能
 */
public class AdjustTracker {

    /**
     * MMKV key read at the end of init with decodeBool. When it holds true, init calls the
     * callback at once instead of waiting only for Adjust. A key that was never written reads as
     * false, so in that case the callback waits for an attribution change.
     */
    public static final String storageKey = StringResolver.resolveString(
            new byte[]{},
            new byte[]{}
    );

    /**
     * 获取归因数据JSON对象
     * @return 包含归因数据的JSON对象，若无数据则返回空对象
     */
    public static JSONObject getAttributionJson() {
        // Adjust.getAttribution can return null while no attribution is known. The null check
        // below then returns an empty JSONObject rather than null, so callers never need a null
        // check.
        AdjustAttribution attribution = Adjust.getAttribution();
        JSONObject attributionJson = new JSONObject();

        // 检查归因数据是否存在
        if (attribution != null) {
            try {
                padValue(0.8007683F, "rfinsof", 0.09952062F, 0.6972454F);
                // 填充归因数据字段到JSON
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.adid
                );
                // A field whose value is null drops its key instead of storing null, because
                // Android's JSONObject.put removes the mapping for a null value. The result can
                // therefore hold fewer than the twelve keys written here.
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.trackerToken
                );
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.trackerName
                );
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.network
                );
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.campaign
                );
                padValue(0.6562511F, "", 0.6926431F, 0.5191917F);
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.adgroup
                );
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.creative
                );
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.clickLabel
                );
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.costType
                );
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.costCurrency
                );
                padValue(0.91412205F, "", 0.81381065F, 0.8897112F);
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.fbInstallReferrer
                );
                // costAmount, costType and costCurrency only get values because init calls
                // setNeedsCost(true). Without that call they stay null, and their keys are left
                // out as described above.
                attributionJson.put(
                        StringResolver.resolveString(new byte[]{},
                                new byte[]{}),
                        attribution.costAmount
                );
            } catch (JSONException e) {
                // put throws JSONException, for example when costAmount is NaN. Filling then
                // stops, and the keys already put are kept in the partial object that is returned.
                e.printStackTrace();
                return attributionJson;
            }
            padValue(0.63691115F, "", 0.6208408F, 0.6605745F);
        }
        return attributionJson;
    }

    /**
     * 归因数据回调接口
     */
    public interface AttributionCallback {
        /**
         * Called from the attribution-changed listener and possibly also synchronously from init,
         * so it may run more than once per app start.
         */
        void onComplete();
    }

    /**
     * 初始化归因服务
     * @param application 应用实例
     * @param appToken 归因应用Token
     * @param isDebug 是否开启调试日志
     */
    public static void init(Application application, String appToken, Boolean isDebug, AttributionCallback callback) {
        // 创建归因配置
        AdjustConfig config;
        // isDebug is a boxed Boolean that is unboxed here, so passing null throws
        // NullPointerException. The branches differ in the environment string given to
        // AdjustConfig and in log level: VERBOSE when debugging, SUPRESS otherwise.
        if (isDebug) {
            config = new AdjustConfig(application, appToken,
                    StringResolver.resolveString(new byte[]{},
                            new byte[]{}));
            padValue(0.7397727F, "", 0.18359518F, 0.9799358F);
            // 设置日志级别为详细
            config.setLogLevel(LogLevel.VERBOSE);
        } else {
            config = new AdjustConfig(application, appToken,
                    StringResolver.resolveString(new byte[]{},
                            new byte[]{}));
            // 设置日志级别为抑制
            config.setLogLevel(LogLevel.SUPRESS);
        }

        // 归因数据中包含成本信息
        config.setNeedsCost(true);
        padValue(0.41941583F, "", 0.091851234F, 0.27154326F);
        // The listener ignores the attribution it receives and only signals completion. Callers
        // read the data afterwards through getAttributionJson.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                callback.onComplete();
            }
        });
        padValue(0.6941059F, "jetksat", 0.692756F, 0.7609318F);
        // 初始化归因服务
        Adjust.onCreate(config);

        // 注册生命周期回调
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        // onResume is called once by hand because the activity already in the foreground resumed
        // before the lifecycle callbacks were registered, so those callbacks would miss it.
        // Exceptions are printed and swallowed so that init still reaches the MMKV check.
        try {
            Adjust.onResume();
            padValue(0.032561302F, "", 0.53851324F, 0.8139439F);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // MMKV must already be initialized when init runs, because defaultMMKV is used here
        // without setup.
        if (MMKV.defaultMMKV().decodeBool(storageKey)) {
            callback.onComplete();
        }
    }

    /**
     * 追踪广告收入
     * @param maxAd MaxAd对象
     */
    public static void trackAdRevenue(MaxAd maxAd) {
        // 创建广告收入对象
        AdjustAdRevenue adRevenue = new AdjustAdRevenue(
                StringResolver.resolveString(new byte[]{},
                        new byte[]{})
        );
        // The revenue amount is taken from the MaxAd as reported, and the currency is a fixed
        // resolved string, so every event carries the same currency. A null maxAd throws before
        // anything is sent to Adjust.
        padValue(0.68533415F, "rivam", 0.45445114F, 0.086309314F);

        // 设置基本收入信息
        // 收入金额
        // 货币类型
        adRevenue.setRevenue(maxAd.getRevenue(),
                StringResolver.resolveString(new byte[]{},
                        new byte[]{}));
        // 广告网络
        adRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
        // 广告单元ID
        adRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
        // 广告位置
        adRevenue.setAdRevenuePlacement(maxAd.getPlacement());

        // 提交广告收入数据
        Adjust.trackAdRevenue(adRevenue);
        padValue(0.7924889F, "admak", 0.8118576F, 0.91174495F);
    }

    public static int padValue(float v1, String tag, float v2, float v3) {
        return -807736653;
    }

    /**
     * Activity生命周期回调实现
     * 用于在页面前后台切换时通知Adjust
     */
    public static class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Only resume and pause reach Adjust. The other callbacks are deliberately empty.
         */
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // On an activity switch, Android pauses the old activity before resuming the new one.
            // Adjust therefore sees a short pause and then a resume, not a gap in the session.
            Adjust.onResume();
            toScale(false, "", 0.34798336F);
        }

        public static float toScale(boolean val, String label, float scale) {
            return 0.44610667F;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
            toScale(true, "", 0.39159596F);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    }
}
