/*
 * Native entry point called from Unity for login through the SDK tracker, HTTP GET/POST/PUT
 * through the analytics sink, event reporting, locale queries and showing interstitial or rewarded
 * ads. Results go back asynchronously: each callback builds a response string with UnityUtil
 * helpers and passes it to UnityUtil.sendToUnity under a name such as OnLogin, OnHttpGetResponse
 * or OnShowAdFinished. A successful login is kept in the static cachedLoginResult so
 * notifyCachedLogin can resend it, and constructing a bridge clears it. Ad display uses
 * UnityPlayer.currentActivity and runs on its UI thread only when entered through showAd.
 */
package app.unity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import app.unity.util.StringUtil;
import app.unity.util.ToastUtil;
import app.unity.util.UnityUtil;

import app.ads.mediation.FullScreenAd;
import app.ads.mediation.RewardedVideoAd;

import ads.bootstrap.AnalyticsSink;
import ads.bootstrap.SinkHolder;

import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.AdSdk;
import sdk.core.SdkApi;
import sdk.track.UserInfoLoader;

/**
 * unity端call入口
 */
public class UnityBridge {
    /**
     * Starts false and changes only through setNetworkConnected; within this class only
     * isNetworkConnected reads it.
     */
    public boolean networkConnected;
    /**
     * Starts false and is set after each successful login from the SDK version code.
     */
    public boolean whitePackage;
    /**
     * Static, so it is shared by every bridge instance; it stays null until a login succeeds.
     */
    public static String cachedLoginResult;//缓存的登录结果

    /**
     * Used for failure toasts and, when it is an Activity, to preload the next ad after one is
     * cached.
     */
    public Context context;

    /**
     * The log lines print fixed flag values rather than reading any config; resetting the static
     * cache here stops a new bridge from replaying an earlier login.
     */
    public UnityBridge(Context context) {
        UnityUtil.log("---------- UnityBridge init");
        UnityUtil.log("BuildConfig.IS_SHOW_LOG: false");
        UnityUtil.log("BuildConfig.IS_NEED_LOG_FILE: false");
        UnityUtil.log("BuildConfig.IS_WHITE_PACKAGE: false");
        UnityUtil.log("BuildConfig.IS_TEST_PACKAGE: false");

        this.context = context;
        networkConnected = false;
        whitePackage = false;
        cachedLoginResult = null;
    }

    public void release() {
    }

    //获取是否联网状态
    public boolean isNetworkConnected() {
        return networkConnected;
    }

    //检查更新
    public void checkUpdate() {
        // Replies at once with a false result and an empty payload; no request is made.
        UnityUtil.sendToUnity("OnCheckUpdate", UnityUtil.buildResponse(MessageType.CheckUpdate.id, false, ""));
    }

    //登陆
    public void login() {
        // Returns immediately; Unity learns the outcome only through the OnLogin messages sent
        // from the callbacks below.
        AdSdk.getTracker().load(new UserInfoLoader.LoadCallback() {
            @Override
            public void onSuccess(final UserInfo user, String json) {
                // The expiry comes from SdkApi first; only when that is empty is it read from
                // ext.ts in the raw JSON, and a parse error or a missing ext object is caught,
                // leaving expires as it was.
                String expires = SdkApi.getTimestamp();
                try {
                    if (TextUtils.isEmpty(expires)) {
                        JSONObject root = new JSONObject(json);         //整个JSON对象
                        JSONObject ext = root.optJSONObject("ext");   //ext部分
                        expires = ext.optString("ts");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Formats the registration time as year/month/day with 24-hour time, for example a
                // value rendered as yyyy/MM/dd HH:mm:ss.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
                String registTime = sdf.format(user.getRegistTime());
                String uid = user.getId();
                int coins = user.getCoin();
                boolean newMember = user.isNewMember();
                // Built by string concatenation: id and registTime are quoted, coin and
                // isNewMember are bare, so id u1, coin 5 and a new member give
                // {"id":"u1","coin":5,"isNewMember":true,"registTime":"..."}.
                String jsonString = "{" +
                        "\"id\":\"" + uid + "\"," +
                        "\"coin\":" + coins + "," +
                        "\"isNewMember\":" + newMember + "," +
                        "\"registTime\":\"" + registTime + "\"" +
                        "}";
                UnityUtil.log("UserData: " + jsonString);

                //设置包名是否是白包
                setWhitePackage(String.valueOf(SdkApi.getVersionCode()).equals("0"));

                //缓存登录结果
                cachedLoginResult = UnityUtil.buildLoginResponse(MessageType.Login.id, true, jsonString, expires, "");
                notifyCachedLogin();
            }

            @Override
            public void onError(String errorMsg) {
                UnityUtil.log("loginFailed: " + errorMsg);
                // Failures are not cached, so an earlier successful result stays in
                // cachedLoginResult.
                notifyLogin(false, "", "", errorMsg);
            }
        });
    }

    //通知Unity是否已经登陆
    public void notifyLogin(boolean isLogin, String data, String expires, String errMsg) {
        // Builds a fresh response each time and leaves the cache untouched.
        UnityUtil.sendToUnity("OnLogin", UnityUtil.buildLoginResponse(MessageType.Login.id, isLogin, data, expires, errMsg));
    }

    public void notifyCachedLogin() {
        // Sends nothing until a login has succeeded.
        if (cachedLoginResult != null) {
            UnityUtil.sendToUnity("OnLogin", cachedLoginResult);
        }
    }

    //设置网络是否连接
    public void setNetworkConnected(boolean connected) {
        networkConnected = connected;
        // Losing connectivity reports a failed login with a no-network message; regaining it sends
        // nothing and does not retry login.
        if (!connected) {
            notifyLogin(false, "", "", "没有网络连接！");
        }
    }

    //设置包名是否是白包。服务端判断
    public void setWhitePackage(boolean white) {
        UnityUtil.log("接收到服务端消息 --- 是否白包: " + white);
        whitePackage = white;
    }

    //是否白包
    public boolean isWhitePackage() {
        UnityUtil.log("获取是否白包 -- isWhitePackage = " + whitePackage);
        return whitePackage;
    }

    //http
    public void httpGet(final int callbackId, String host, String path, final JSONObject params) {
        UnityUtil.log("Http Get Send to Server[" + host + path + "] --> " + (params == null ? "" : params.toString()));
        SinkHolder.getSink().sendGet(host, path, params, new AnalyticsSink.SendListener() {
            @Override
            public void onSuccess(JSONObject result) {
                UnityUtil.log("OnHttpGetResponse: " + result.toString());
                // When the result has no model key, get throws and is caught, so a success reply
                // still goes out with "{}" as its payload.
                String model = "{}";
                try {
                    model = result.get("model").toString();
                } catch (Exception e) {
                    Log.e("Unity", "OnHttpget: " + e.getMessage());
                }
                String data = null;
                try {
                    // Success only when "status" equals the Integer 0; a string "0" or a Long
                    // counts as failure. If "status" is missing, a failure with the error is sent.
                    data = UnityUtil.buildHttpResponse(callbackId, result.get("status").equals(0), model, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing status key becomes a failure carrying the exception message and an
                    // empty model.
                    data = UnityUtil.buildHttpResponse(callbackId, false, "", e.getMessage());
                }
                UnityUtil.log("Send to Unity: " + data);
                UnityUtil.sendToUnity("OnHttpGetResponse", data);
            }

            @Override
            public void onError(String errorMessage) {
                // A null error is replaced with a fixed message so the reply never carries null.
                if (errorMessage == null) {
                    errorMessage = "未知错误！";
                }
                String data = UnityUtil.buildHttpResponse(callbackId, false, "", errorMessage);
                UnityUtil.log("Send to Unity: " + data);
                UnityUtil.sendToUnity("OnHttpGetResponse", data);
            }
        });
    }

    /**
     * Same flow as httpGet, including the status rule and the "{}" model default.
     */
    public void httpPost(final int callbackId, String host, String path, final JSONObject params) {
        UnityUtil.log("Http Post Send to Server[" + host + path + "] --> " + (params == null ? "" : params.toString()));
        SinkHolder.getSink().sendPost(host, path, params, new AnalyticsSink.SendListener() {
            @Override
            public void onSuccess(JSONObject result) {
                UnityUtil.log("OnHttpPostResponse: " + result.toString());
                String model = "{}";
                try {
                    model = result.get("model").toString();
                } catch (Exception e) {
                    Log.e("Unity", "OnHttpPost: " + e.getMessage());
                }
                String httpResponse = null;
                try {
                    httpResponse = UnityUtil.buildHttpResponse(callbackId, result.get("status").equals(0), model, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    httpResponse = UnityUtil.buildHttpResponse(callbackId, false, "", e.getMessage());
                }
                UnityUtil.log("Send to Unity: " + httpResponse);
                // POST replies are sent under the same OnHttpGetResponse name as GET replies, so
                // only the callbackId tells them apart.
                UnityUtil.sendToUnity("OnHttpGetResponse", httpResponse);
            }

            @Override
            public void onError(String errorMessage) {
                if (errorMessage == null) {
                    errorMessage = "未知错误！";
                }
                String httpResponse = UnityUtil.buildHttpResponse(callbackId, false, "", errorMessage);
                UnityUtil.log("Send to Unity: " + httpResponse);
                UnityUtil.sendToUnity("OnHttpGetResponse", httpResponse);
            }
        });
    }

    /**
     * Unlike GET and POST, nothing is logged before sending, and replies go out under
     * HttpPutResponse.
     */
    public void httpPut(final int callbackId, String host, String path, final JSONObject param) {
        SinkHolder.getSink().sendPut(host, path, param, new AnalyticsSink.SendListener() {
            @Override
            public void onSuccess(JSONObject result) {
                String httpResponse = null;
                try {
                    // The whole result object, not its model field, becomes the payload; success
                    // still requires status to equal the Integer 0.
                    httpResponse = UnityUtil.buildHttpResponse(callbackId, result.get("status").equals(0), result.toString(), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    httpResponse = UnityUtil.buildHttpResponse(callbackId, false, "", e.getMessage());
                }
                UnityUtil.sendToUnity("HttpPutResponse", httpResponse);
            }

            @Override
            public void onError(String errorMessage) {
                if (errorMessage == null) {
                    errorMessage = "未知错误！";
                }
                String httpResponse = UnityUtil.buildHttpResponse(callbackId, false, "", errorMessage);
                UnityUtil.log("Send to Unity: " + httpResponse);
                UnityUtil.sendToUnity("HttpPutResponse", httpResponse);
            }
        });
    }


    public void trackEvent(String eventId, final JSONObject params) {
        // Passes the event straight to the SDK with no local checks.
        SdkApi.reportEvent(eventId, params);
    }

    public String getCountry2() {
        // Returns the default locale's country code, for example "CN", or an empty string when the
        // locale has none.
        return Locale.getDefault().getCountry();
    }

    public String getLanguage2() {
        // Returns the default locale's language code, for example "zh".
        return Locale.getDefault().getLanguage();
    }

    public void showAd(String params) {
        try {
            // Expects JSON with an int adType and a string codeId; malformed JSON or a missing key
            // is only printed, so no ad is shown and Unity gets no reply.
            JSONObject object = new JSONObject(params);
            final int adType = object.getInt("adType");
            final String codeId = object.getString("codeId");
            // Both values are read before posting, so the UI-thread block only chooses the ad
            // kind.
            UnityPlayer.currentActivity.runOnUiThread(() -> {
                // Only adType 2 selects an interstitial; any other value, such as 1 or 3, shows a
                // rewarded ad.
                if (adType == 2) {
                    showInterstitialAd(codeId);
                } else {
                    showRewardAd(codeId);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void showInterstitialAd(String codeId) {
        // An empty codeId falls back to the default interstitial code.
        if (StringUtil.isEmpty(codeId)) {
            codeId = "qfq_inter_ad";
        }
        Log.i("AdcodeId",codeId);
        // Every request uses a fixed 1080x1920 accepted size and a fixed user id.
        AdRequest2 adRequest2 = new AdRequest2.Builder().adCode(codeId)
                .adViewAcceptedSize(1080, 1920)
                .userId("xxx_userId").build();
        FullScreenAd fullScreenAd = AdSdk.getAdManager()
                .getFullScreenAd(adRequest2, UnityPlayer.currentActivity);

        // When the manager returns no ad, the method returns without telling Unity or showing a
        // toast.
        if (fullScreenAd == null) {
            return;
        }

        fullScreenAd.setListener(new FullScreenAd.FullScreenListener() {
            @Override
            public void onCached(String code) {
                // Reports OnShowAdFinished as success with the cached code, then preloads another
                // full-screen ad only when context is an Activity.
                UnityUtil.sendToUnity("OnShowAdFinished", UnityUtil.buildResponse(MessageType.AD.id, true, code));
                if (context instanceof Activity) {
                    AdSdk.getAdManager().getAdLoader((Activity) context)
                            .loadFullScreenAd("", null);
                }
            }

            @Override
            public void onAdShow() {
                UnityUtil.sendToUnity("OnAdShow", "");
                // The shared interstitialLoading flag is cleared on show and on error, not when
                // the ad is cached.
                UnityUtil.interstitialLoading = false;
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onError(int error, String errorMsg) {
                UnityUtil.interstitialLoading = false;
                // Errors produce only a toast; nothing is sent to Unity.
                ToastUtil.showToast(context, "Loading video failed.please try again later!");
            }
        });

    }

    /**
     * These static wrappers call the instance methods on the caller's thread, unlike showAd, which
     * posts to the UI thread.
     */
    public static void forwardInterstitialAd(UnityBridge unityBridge, String codeId){
        unityBridge.showInterstitialAd(codeId);
    }

    public static void forwardRewardAd(UnityBridge unityBridge, String codeId){
        unityBridge.showRewardAd(codeId);
    }

    /**
     * Returns the context given at construction.
     */
    public static Context getContext(UnityBridge unityBridge){
        return unityBridge.context;
    }

    public final void showRewardAd(String codeId) {
        // Follows the same flow as showInterstitialAd, with the default rewarded code as fallback.
        if (StringUtil.isEmpty(codeId)) {
            codeId = "qfq_reward_ad";
        }
        Log.i("AdcodeId",codeId);
        AdRequest2 adRequest2 = new AdRequest2.Builder().adCode(codeId)
                .adViewAcceptedSize(1080, 1920)
                .userId("xxx_userId").build();
        RewardedVideoAd rewardedVideoAd = AdSdk.getAdManager()
                .getRewardedVideoAd(adRequest2, UnityPlayer.currentActivity);

        if (rewardedVideoAd == null) {
            return;
        }

        rewardedVideoAd.setListener(new RewardedVideoAd.RewardedVideoListener2() {
            @Override
            public void onAdVideoBarClick() {

            }


            @Override
            public void onAdShow() {
                UnityUtil.sendToUnity("OnAdShow", "");
                // The shared rewardLoading flag is cleared on show and on error only.
                UnityUtil.rewardLoading = false;
            }

            @Override
            public void onCached(String code) {
                Log.i("videoAdLoader", "onAdClose");
                // Unity's completion notice for rewarded ads comes from here, after which another
                // rewarded video is preloaded if context is an Activity.
                UnityUtil.sendToUnity("OnShowAdFinished", UnityUtil.buildResponse(MessageType.AD.id, true, code));
                if (context instanceof Activity) {
                    AdSdk.getAdManager()
                            .getAdLoader((Activity) context)
                            .loadRewardedVideoAd("", null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String name, String errorLog) {
                UnityUtil.rewardLoading = false;
                // The extra name and errorLog arguments are ignored; the user only sees a toast.
                ToastUtil.showToast(context, "Loading video failed.please try again later!");
            }

            @Override
            public void onRewardVerify() {
            }
        });
    }
}
