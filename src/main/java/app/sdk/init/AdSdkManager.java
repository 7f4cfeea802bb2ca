package app.sdk.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.zzbvd;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.events.EventDispatcher;
import app.util.CryptoUtil;
import app.util.DeviceUtils;
import app.util.LogUtil;
import app.util.HashUtil;
import app.util.PrefsStore;
import sdk.core.AdConfig;
import sdk.core.InitListener;
import sdk.core.StringResolver;
import ads.bootstrap.AdjustTracker;
import ads.bootstrap.AnalyticsHelper;
import ads.bootstrap.TimeSync;
import sdk.config.DataSource;
import sdk.config.ResultListener;
import sdk.net.ApiClient;
import sdk.net.request.NetworkRequest;
import sdk.net.request.RequestError;

import app.feature.core.service.SessionService;
import app.feature.core.views.ConfigRefreshEvent;
import ijt5.sulit3.nfs7.models.AdConfigBean;
import ijt5.sulit3.nfs7.models.AttributionResponse;
import ijt5.sulit3.nfs7.models.BaseResponse;
import ijt5.sulit3.nfs7.models.UserInfoResult;
import com.adsdk.client.models.request.DeviceInfoPayload;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 广告 SDK 初始化管理器。
 * <p>
 * 使用方法：
 * 1. 调用 {@link #initialize(Application, AdConfig, InitListener, DataSource)} 传入配置。
 * 2. 调用 {@link #addInitListener(InitListener)} 设置初始化监听器。
 * 3. 初始化成功后，通过 {@link #getAppLovinSdk(Context)} 获取 AppLovinSdk。
 */
public class AdSdkManager {

    /**
     * 获取标签。
     *
     * @return 标签
     */
    public String getTag() {
        return StringResolver.resolveString(new byte[]{}, new byte[]{});
    }

    public AdSdkManager() {
    }

    public static volatile AdSdkManager instance;

    /**
     * 获取单例实例。
     *
     * @return AdSdkManager
     */
    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }


    public static AtomicBoolean configLoaded = new AtomicBoolean(false);

    /**
     * 查询是否已加载远程配置。
     *
     * @return 已加载标志
     */
    public static AtomicBoolean getConfigLoaded() {
        return configLoaded;
    }

    public String getUserToken() {
        if (userInfo != null && userInfo.getExt() != null
                && !DeviceUtils.isNullOrEmpty(userInfo.getExt().getToken())) {
            return userInfo.getExt().getToken();
        }
        return null;
    }

    public String getCachedId() {
        if (DeviceUtils.isNullOrEmpty(cachedId)) {
            try {
                if (application != null) {
                    synchronized (this) {
                        cachedId = DeviceUtils.getOrCreateId(application);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return cachedId;
    }

    public UserInfoResult getUserInfo() {
        return userInfo;
    }

    public static AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * 查询初始化是否已启动。
     *
     * @return 已启动标志
     */
    public static AtomicBoolean getInitStarted() {
        return initStarted;
    }

    public Application application;
    public AdConfig appConfig;
    public String cachedId;
    public String advertisingId;
    public BaseResponse.ResExt resExt; // 扩展配置
    public AdConfigBean.AdConfigModel adConfig;
    public DataSource startupCallback;
    public UserInfoResult userInfo;
    public JSONObject responseJson;
    public final List<InitListener> initListeners = new ArrayList<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean analyticsReady = new AtomicBoolean(false);
    public final AtomicBoolean gateOpen = new AtomicBoolean(false);
    public final List<ResultListener> pendingCallbacks = new ArrayList<>();

    /**
     * 保存广告标识，并在主线程初始化统计组件。
     *
     * @param advertisingId 广告标识
     */
    private void applyAdvertisingId(String advertisingId) {
        Log.i(StringResolver.resolveString(new byte[]{}, new byte[]{}),
                StringResolver.resolveString(new byte[]{}, new byte[]{}) + advertisingId);
        this.advertisingId = advertisingId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (startupCallback != null) {
                    startupCallback.refresh();
                }
                AnalyticsHelper.init(application, appConfig.isDebugMode(),
                        appConfig.getAppId(), () -> {
                            Log.i(StringResolver.resolveString(new byte[]{}, new byte[]{}),
                                    StringResolver.resolveString(new byte[]{}, new byte[]{}));
                            analyticsReady.set(true);
                            checkAndStart();
                        });
            }
        });
    }

    /**
     * 获取广告标识后保存。
     */
    private void fetchIdThenApply() {
        DeviceUtils.fetchAdvertisingId(application, this::applyAdvertisingId);
    }

    /**
     * 如果尚未加载配置，则开启初始化闸门，并检查后续流程是否继续执行。
     */
    private void openGateIfNotLoaded() {
        if (!configLoaded.get()) {
            gateOpen.set(true);
            checkAndStart();
        }
    }

    /**
     * 启动超时后的兜底处理。
     */
    private void onTimeout() {
        gateOpen.set(true);
        analyticsReady.set(true);
        Log.i(StringResolver.resolveString(new byte[]{}, new byte[]{}),
                StringResolver.resolveString(new byte[]{}, new byte[]{}));
        checkAndStart();
    }

    /**
     * 请求远端状态；turn 为 0 时按间隔重新请求，否则重新拉取配置。
     */
    public final void requestAttribution() {
        ApiClient.getInstance().requestAttribution(new NetworkRequest.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                final AttributionResponse attributionResponse = new Gson().fromJson(response.toString(), AttributionResponse.class);

                if (attributionResponse != null && attributionResponse.getModel() != null && attributionResponse.getStatus() == 0) {
                    if (attributionResponse.getModel().getTurn() == 0) {
                        if (attributionResponse.getModel().getInterval() > -1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestAttribution();
                                }
                            }, attributionResponse.getModel().getInterval() * 1000L);
                        } else {
                            notifyCallbacks(false, StringResolver.resolveString(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        requestInit(new InitListener() {
                            @Override
                            public void onInitSucceed() {
                                notifyCallbacks(true, null);
                            }

                            @Override
                            public void onInitFailed(String errorMsg) {
                                notifyCallbacks(false, StringResolver.resolveString(new byte[]{}, new byte[]{}) + errorMsg);
                            }
                        });
                    }
                } else {
                    notifyCallbacks(false, StringResolver.resolveString(new byte[]{}, new byte[]{}));
                }
            }
        }, new NetworkRequest.ErrorListener() {
            @Override
            public void onError(RequestError error) {
                notifyCallbacks(false, error.getMessage());
            }
        });
    }

    /**
     * 依赖业务参数初始化 SDK，并开始请求远程配置。
     *
     * @param application 应用实例
     * @param config      本地配置
     * @param listener    初始化监听器
     * @param callback    启动回调
     */
    public void initialize(Application application, AdConfig config, InitListener listener, DataSource callback) {
        this.application = application;
        this.appConfig = config;
        this.startupCallback = callback;

        MMKV.initialize(application);

        ApiClient.getInstance().setBaseUrl(DeviceUtils.getMetaData(application,
                StringResolver.resolveString(new byte[]{}, new byte[]{})));


        registerListener(listener);
        // Init and Request Config
        beginInit();
    }

    /**
     * 执行追踪初始化回调；若没有可用 token，则直接回调。
     *
     * @param callback 追踪初始化完成后的回调
     */
    public final void initAttribution(AdjustTracker.AttributionCallback callback) {
        if (!DeviceUtils.isNullOrEmpty(appConfig.getTitle())) {
            AdjustTracker.init(application, appConfig.getTitle(), appConfig.isDebugMode(), callback);
        } else {
            callback.onComplete();
        }
    }


    /**
     * 向服务器请求远程配置。
     */
    public void requestRemoteConfig() {
        SessionService.getInstance().start(application);

        DeviceInfoPayload deviceInfo = new DeviceInfoPayload();
        ApiClient.getInstance().postConfig(deviceInfo, new NetworkRequest.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AdConfigBean adConfigBean = new Gson().fromJson(response.toString(), AdConfigBean.class);
                if (adConfigBean != null && adConfigBean.getModel() != null && adConfigBean.getStatus() == 0) {
                    saveResponse(response, adConfigBean);
                    notifyInitListeners(true, null);
                } else {
                    initStarted.set(false);
                    notifyInitListeners(false, StringResolver.resolveString(new byte[]{}, new byte[]{}));
                }
            }
        }, new NetworkRequest.ErrorListener() {
            @Override
            public void onError(RequestError error) {
                initStarted.set(false);
                notifyInitListeners(false, StringResolver.resolveString(new byte[]{}, new byte[]{}) + error.getMessage());
            }
        });
    }

    /**
     * 处理服务器响应并更新相关 SDK 的配置。
     *
     * @param response     服务端响应
     * @param adConfigBean AdConfigBean
     */
    public final void saveResponse(JSONObject response, AdConfigBean adConfigBean) {
        responseJson = response;
        adConfig = adConfigBean.getModel();
        resExt = adConfigBean.getExt();
        configLoaded.set(true);
        initStarted.set(false);

        if (!TextUtils.equals(adConfigBean.getModel().getTr(), HashUtil.digestHex(appConfig.getAppKey() + appConfig.getAppId() + adConfigBean.getModel().getChannel() + adConfigBean.getModel().getTurn()).toUpperCase())) {
            adConfigBean.getModel().setTurn(0);
            adConfigBean.getModel().setAdTurn(0);
        }
        //持久化当前的turn
        PrefsStore.putIntPref(application, StringResolver.resolveString(new byte[]{}, new byte[]{}), adConfigBean.getModel().getTurn());
        //持久化当前的 adTurn
        PrefsStore.putIntPref(application, StringResolver.resolveString(new byte[]{}, new byte[]{}), adConfigBean.getModel().getAdTurn());

        // 持久化当前的广告配置信息
        MMKV defaultMMKV = MMKV.defaultMMKV();
        defaultMMKV.encode(StringResolver.resolveString(new byte[]{}, new byte[]{}), response.toString());
        defaultMMKV.encode(StringResolver.resolveString(new byte[]{}, new byte[]{}), true);

        if (adConfigBean.getModel().getTemplateAppGroupId() > 0) {
            defaultMMKV.encode(StringResolver.resolveString(new byte[]{}, new byte[]{}), adConfigBean.getModel().getTemplateAppGroupId());
        }

        initSdks();
        EventDispatcher.post(new ConfigRefreshEvent());
    }

    /**
     * 初始化 AdMob。
     */
    public final void initAdNetworks() {
        // 检查所需类是否存在。
        try {
            Class.forName(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        }

        // AdMob
        if (adConfig != null) {
            String id = CryptoUtil.decrypt(adConfig.getAbk());
            if (!TextUtils.isEmpty(id)) {
                try {
                    zzbvd.zza().zzb(application, id);
                } catch (Exception ignored) {
                }
                MobileAds.initialize(application, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                    }
                });
            }
        }
    }

    /**
     * 初始化 AppLovin MAX SDK。
     *
     * @param listener 初始化完成监听器
     */
    public void initAppLovin(AppLovinSdk.SdkInitializationListener listener) {
        if (getInstance().getAdConfig() == null || DeviceUtils.isNullOrEmpty(getInstance().getAdConfig().getMaxSdkKey())) {
            return;
        }
        injectMetaData();
        AppLovinSdk.getInstance(application).getSettings().setCreativeDebuggerEnabled(getInstance().appConfig.isDebugMode());
        AppLovinSdk.getInstance(application).setMediationProvider(StringResolver.resolveString(new byte[]{}, new byte[]{}));

        setTargetingKeywords();

        AppLovinSdk.initializeSdk(application, listener);
    }

    /**
     * 启动异步初始化流程。
     */
    public final void beginInit() {
        if (initStarted.get()) {
            return;
        }
        initStarted.set(true);
        TimeSync.register(application, this::fetchIdThenApply);
        initAttribution(this::openGateIfNotLoaded);
        mainHandler.postDelayed(this::onTimeout, 15000);
    }

    /**
     * 在已有远程配置时初始化各广告 SDK。
     */
    public final void initSdks() {
        if (getInstance().getAdConfig() == null) {
            return;
        }

        initAdNetworks();
        initAppLovin(null);
        onReady();
    }

    /**
     * 广告 SDK 初始化后调用，默认为空实现。
     */
    public void onReady() {
    }

    /**
     * 是否为调试模式。
     *
     * @return 是否为调试模式
     */
    public boolean isDebugMode() {
        if (appConfig != null) {
            return appConfig.isDebugMode();
        }
        return true;
    }

    public void addPendingCallback(ResultListener callback) {
        if (getInstance().getAdConfig() != null && getInstance().getAdConfig().getTurn() == 0) {
            if (pendingCallbacks.size() <= 0) {
                pendingCallbacks.add(callback);
                requestAttribution();
            } else {
                pendingCallbacks.add(callback);
            }
        }
    }

    public void requestInit(InitListener listener) {
        DeviceInfoPayload deviceInfo = new DeviceInfoPayload();
        ApiClient.getInstance().postConfig(deviceInfo, new NetworkRequest.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AdConfigBean adConfigBean = new Gson().fromJson(response.toString(), AdConfigBean.class);
                if (adConfigBean != null && adConfigBean.getModel() != null && adConfigBean.getStatus() == 0) {
                    saveResponse(response, adConfigBean);
                    listener.onInitSucceed();
                } else {
                    listener.onInitFailed(StringResolver.resolveString(new byte[]{}, new byte[]{}));
                }
            }
        }, new NetworkRequest.ErrorListener() {
            @Override
            public void onError(RequestError error) {
                listener.onInitFailed(error.getMessage());
            }
        });
    }

    public void addInitListener(InitListener listener) {
        if (listener != null && !initListeners.contains(listener)) {
            initListeners.add(listener);
        }

        if (getInstance().getAdConfig() == null) {
            //开启初始化
            configLoaded.set(false);
            beginInit();
        } else {
            configLoaded.set(true);
            notifyInitListeners(true, null);
        }
    }

    /**
     * 动态将 SDK 密钥注入到 AppLovin MAX 代码中。
     */
    public final void injectMetaData() {
        try {
            try {
                Bundle metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
                metaData.putString(StringResolver.resolveString(new byte[]{}, new byte[]{}),
                        CryptoUtil.decrypt(getInstance().getAdConfig().getMaxSdkKey()));
                com.applovin.impl.sdk.utils.e_2 sdkUtils = com.applovin.impl.sdk.utils.e_2.a(application);
                Field metaDataField = sdkUtils.getClass().getDeclaredField(StringResolver.resolveString(new byte[]{}, new byte[]{}));
                metaDataField.setAccessible(true);
                metaDataField.set(sdkUtils, metaData);
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(StringResolver.resolveString(new byte[]{}, new byte[]{}),
                        StringResolver.resolveString(new byte[]{}, new byte[]{}), e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 MAX AppLovin 用于广告请求的定向关键字。
     */
    public final void setTargetingKeywords() {
        String keyword = StringResolver.resolveString(new byte[]{}, new byte[]{}) + getChannel();

        AppLovinSdk sdk = getAppLovinSdk(application);
        if (sdk != null) {
            sdk.getTargetingData().setKeywords(Arrays.asList(keyword));
        }
    }

    public void setUserInfo(UserInfoResult result) {
        this.userInfo = result;
    }

    /**
     * 注册新的初始化监听器。
     *
     * @param listener 初始化监听器
     */
    public final synchronized void registerListener(InitListener listener) {
        if (listener == null) {
            return;
        }

        if (!initListeners.contains(listener)) {
            initListeners.add(listener);
        }
    }

    /**
     * 广播初始化结果给初始化监听器。
     *
     * @param success 成功标志
     * @param message 结果信息
     */
    public final synchronized void notifyInitListeners(boolean success, String message) {
        LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}), initListeners.isEmpty() + "");
        if (initListeners.size() > 0) {
            List<InitListener> callbacks = new ArrayList<>(initListeners);
            initListeners.clear();
            for (InitListener callback : callbacks) {
                if (success) {
                    LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}),
                            StringResolver.resolveString(new byte[]{}, new byte[]{}));
                    callback.onInitSucceed();
                } else {
                    LogUtil.log(StringResolver.resolveString(new byte[]{}, new byte[]{}),
                            StringResolver.resolveString(new byte[]{}, new byte[]{}));
                    callback.onInitFailed(message);
                }
            }
        }
    }

    /**
     * 广播结果给等待中的回调。
     *
     * @param success 成功标志
     * @param message 结果信息
     */
    public final synchronized void notifyCallbacks(boolean success, String message) {
        if (pendingCallbacks.size() > 0) {
            List<ResultListener> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            for (ResultListener callback : callbacks) {
                if (callback != null) {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onError(message);
                    }
                }
            }
        }
    }

    /**
     * 确认两个闸门都通过后启动远程配置。
     */
    public final void checkAndStart() {
        Log.i(StringResolver.resolveString(new byte[]{}, new byte[]{}),
                StringResolver.resolveString(new byte[]{}, new byte[]{})
                        + initStarted.get() + StringResolver.resolveString(new byte[]{}, new byte[]{}) + analyticsReady.get()
                        + StringResolver.resolveString(new byte[]{}, new byte[]{}) + gateOpen.get());
        if (gateOpen.get() && analyticsReady.get()) {
            mainHandler.removeCallbacksAndMessages(null);
            requestRemoteConfig();
        }
    }

    /**
     * 获取远程广告配置。
     *
     * @return 广告配置
     */
    public AdConfigBean.AdConfigModel getAdConfig() {
        return adConfig;
    }

    /**
     * 获取渠道名称。
     * 若远程配置中没有渠道，则回退到本地配置的渠道名称。
     *
     * @return 渠道名称
     */
    public String getChannel() {
        if (adConfig != null && !DeviceUtils.isNullOrEmpty(adConfig.getChannel())) {
            return adConfig.getChannel();
        }
        return getFallbackChannel();
    }

    /**
     * 获取应用 ID。
     * 若远程配置中没有应用 ID，则回退到 AdConfig 中的应用 ID。
     *
     * @return 应用 ID
     */
    public String getAppId() {
        if (adConfig != null && adConfig.getAppId() > 0) {
            return adConfig.getAppId() + "";
        }
        return getFallbackAppId();
    }

    /**
     * 获取 AdConfig 中的 AppKey。
     *
     * @return AppKey，未配置时返回 null
     */
    public String getSdkKey() {
        if (appConfig != null && !DeviceUtils.isNullOrEmpty(appConfig.getAppKey())) {
            return appConfig.getAppKey();
        }
        return null;
    }

    /**
     * 获取 AppLovin 的 SDK 实例。
     *
     * @param context 应用上下文
     * @return AppLovinSdk 实例，若没有 MAX SDK 密钥配置则返回 null
     */
    public AppLovinSdk getAppLovinSdk(@NonNull Context context) {
        if (getInstance().getAdConfig() == null || DeviceUtils.isNullOrEmpty(getInstance().getAdConfig().getMaxSdkKey())) {
            return null;
        }
        injectMetaData();
        return AppLovinSdk.getInstance(context);
    }

    /**
     * 获取当前应用上下文。
     *
     * @return Application 上下文
     */
    public Context getContext() {
        return this.application;
    }

    public BaseResponse.ResExt getResExt() {
        return resExt;
    }

    /**
     * 获取广告标识。
     *
     * @return 广告标识
     */
    public String getAdvertisingId() {
        return advertisingId;
    }

    public JSONObject getResponseJson() {
        return responseJson;
    }

    /**
     * 从 AdConfig 获取固定应用 ID。
     *
     * @return 应用 ID
     */
    public String getFallbackAppId() {
        if (appConfig != null && !DeviceUtils.isNullOrEmpty(appConfig.getAppId())) {
            return appConfig.getAppId();
        }
        return null;
    }

    /**
     * 从 AdConfig 获取固定渠道名称。
     *
     * @return 渠道名称
     */
    public String getFallbackChannel() {
        if (appConfig != null && !DeviceUtils.isNullOrEmpty(appConfig.getChannel())) {
            return appConfig.getChannel();
        }
        return null;
    }
}
