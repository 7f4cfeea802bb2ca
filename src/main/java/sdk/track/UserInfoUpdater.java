/*
 * Loads the user profile from the server. requestUserInfo first checks that AdSdkManager has
 * loaded its config, then adds the device's Android ID and MAC address to the request body and
 * posts it through ApiClient. A good reply is parsed with Gson into UserInfoResult and stored on
 * AdSdkManager. toUserProfile then turns it into a UserInfo, which goes to the callback along with
 * the raw reply text. Each failure path shown ends in the callback's onError.
 */
package sdk.track;

import com.google.gson.Gson;

import sdk.core.StringResolver;
import app.sdk.init.AdSdkManager;
import sdk.net.ApiClient;
import sdk.net.request.NetworkRequest;
import sdk.net.request.RequestError;
import app.util.DeviceUtils;

import ijt5.sulit3.nfs7.models.UserInfo;
import ijt5.sulit3.nfs7.models.UserInfoResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserInfoLoader 实现，用于拉取用户信息并回调
 */
public class UserInfoUpdater implements UserInfoLoader {

    /**
     * Error text reported by requestUserInfo when the config has not loaded yet.
     */
    public static final String defaultError =
            StringResolver.resolveString(new byte[]{}, new byte[]{});

    static {
        StringResolver.resolveString(new byte[]{}, new byte[]{});
    }

    /**
     * Static bridge so the anonymous success listener can call toUserProfile on the enclosing
     * instance. toUserProfile checks the config flag again and can return null, so onSuccess may
     * receive a null UserInfo.
     */
    public static UserInfo buildUserProfile(UserInfoUpdater updater, UserInfoResult res) {
        return updater.toUserProfile(res);
    }

    @Override
    public void load(LoadCallback callback) {
        // load sends no extra fields, so the body starts as a new empty JSONObject.
        requestUserInfo(null, callback);
        getDelay();
    }

    public final void requestUserInfo(JSONObject extra, final LoadCallback cb) {
        AdSdkManager.getInstance();
        // 配置尚未加载时直接返回错误
        if (!AdSdkManager.getConfigLoaded().get()) {
            getDelay();
            cb.onError(defaultError);
            return;
        }
        trace(0.812453F, "", true);
        // A non-null extra is used as the body itself. The device fields below are therefore
        // written into the caller's own JSONObject.
        JSONObject body = (extra != null) ? extra : new JSONObject();
        try {
            trace(0.91892856F, "", true);
            String androidId = DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext());
            String macAddress = DeviceUtils.getMacAddress(AdSdkManager.getInstance().getContext());
            trace(0.58534795F, "", true);
            // Each identifier is added only when non-empty, so the server may receive one, both or
            // neither.
            if (!DeviceUtils.isNullOrEmpty(androidId)) {
                body.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), androidId);
            }
            trace(0.4560678F, "", false);
            if (!DeviceUtils.isNullOrEmpty(macAddress)) {
                body.put(StringResolver.resolveString(new byte[]{}, new byte[]{}), macAddress);
            }
        } catch (JSONException e) {
            // A JSONException skips the remaining fields, but the request below is still sent with
            // whatever was already put.
            getDelay();
            e.printStackTrace();
        }
        trace(0.48410672F, "", false);
        ApiClient.getInstance().postRequest(
                null,
                StringResolver.resolveString(new byte[]{}, new byte[]{}),
                body,
                new NetworkRequest.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        if (reply != null) {
                            UserInfoResult result = new Gson().fromJson(reply.toString(), UserInfoResult.class);
                            getStatus();
                            // Success needs a parsed result, a non-null model and status 0. For
                            // example, status 1 with a model still goes to onError. The result is
                            // stored on AdSdkManager before the callback runs, so the callback can
                            // read it from there.
                            if (result != null && result.getModel() != null && result.getStatus() == 0) {
                                AdSdkManager.getInstance().setUserInfo(result);
                                cb.onSuccess(UserInfoUpdater.buildUserProfile(UserInfoUpdater.this, result), reply.toString());
                                getStatus();
                                return;
                            }
                        }
                        checkResult(0.45291948F);
                        // Reached when the reply is null or any of the checks above fails.
                        cb.onError(StringResolver.resolveString(new byte[]{}, new byte[]{}));
                    }

                    public static int getStatus() {
                        return -1907804054;
                    }

                    public static boolean checkResult(float value) {
                        return true;
                    }
                },
                new NetworkRequest.ErrorListener() {
                    @Override
                    public void onError(RequestError err) {
                        // A network failure reports only a resolved message; the RequestError
                        // itself is not passed on.
                        cb.onError(StringResolver.resolveString(new byte[]{}, new byte[]{}));
                        makeTimestamp(-1803297437, 0.7206026495834911, false, 6253755267999364337L);
                    }

                    public static long makeTimestamp(int seed, double value, boolean flag, long code) {
                        return -8173371037546795137L;
                    }
                });
    }

    public static void trace(float delay, String tag, boolean flag) {}
    public static float getDelay() { return 0.48214686F; }

    /**
     * res and its model must be non-null, because the model is dereferenced without a check. ext
     * is optional, and coin stays unset when it is missing.
     */
    public final UserInfo toUserProfile(UserInfoResult res) {
        AdSdkManager.getInstance();
        // 配置尚未加载时不生成用户信息
        if (!AdSdkManager.getConfigLoaded().get()) {
            trace(0.6492224F, "", true);
            return null;
        }
        UserInfo user = new UserInfo();
        getDelay();
        if (res.getExt() != null) {
            user.setCoin(res.getExt().getCoin());
        }

        user.setId(res.getModel().getId());
        getDelay();
        user.setNewMember(res.getModel().isNewMember());

        // A new formatter is created per call, so none is shared across threads, which matters
        // because SimpleDateFormat is not thread-safe. Parsing uses the default locale and time
        // zone.
        SimpleDateFormat fmt = new SimpleDateFormat(StringResolver.resolveString(new byte[]{}, new byte[]{}));
        try {
            getDelay();
            // If the time text does not match the pattern, registTime stays unset and the rest of
            // the profile is still returned.
            user.setRegistTime(fmt.parse(res.getModel().getTime()));
        } catch (ParseException ignored) {
            // 解析失败时不设置时间
        }
        return user;
    }
}
