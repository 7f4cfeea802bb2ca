/*
 * Loads one ad per placement and ad type from a server config request, turns the JSON reply into
 * an ad view, and opens a full-screen activity to show it. getInstance keeps one loader per
 * "placementId_adType" key in a shared static map, so every BannerAd or InterstitialAd2 built for
 * that key shares the cached adView and listener. loadAd either sends a request or, when a view is
 * already cached, reports success straight away. Request results are posted to the main-thread
 * handler, where parseAndLoad validates the model and builds the view. takeAdView hands the view
 * over and clears it, so the next loadAd fetches again.
 */
package app.ad.view;

import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import sdk.ad.api.AdController;
import sdk.net.ApiClient;
import sdk.net.request.RequestError;

import app.ads.ui.VideoAdActivity;
import app.ads.ui.views.BaseAdView;
import app.ads.ui.views.OfficialAdView;
import app.ads.ui.views.VideoAdView;
import ad.response.AdError2;
import ad.response.AdResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdLoader {
    /**
     * Load results are posted through this main-looper handler, so load listeners are called on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The BannerAd and InterstitialAd2 constructors overwrite this on every reuse, so show starts
     * the activity from the most recent caller's activity.
     */
    public Activity activity;
    public String placementId;

    public int adType;
    public BaseAdView adView;
    
    public AdController.AdListener2 adListener;
    
    /**
     * Keys join placement and type: placement "p1" with type 5 gives "p1_5". Access is guarded by
     * the class lock in getInstance.
     */
    public static final Map<String, AdLoader> instances = new HashMap<>();
    
    /**
     * The activity argument is used only when the key is new; an existing loader keeps its old
     * activity.
     */
    public static AdLoader getInstance(Activity activity, String placementId, int adType) {
        synchronized (AdLoader.class) {
            String key = placementId + "_" + adType;
            AdLoader instance = instances.get(key);
            if (instance == null) {
                instance = new AdLoader(activity, placementId, adType);
                instances.put(key, instance);
            }
            return instance;
        }
    }
    
    public AdLoader(Activity activity, String placementId, int adType) {
        this.activity = activity;
        this.placementId = placementId;
        this.adType = adType;
    }
    
    /**
     * Runs on the main thread. The model is checked in order: a failed validation reports 19800; a
     * model that is not a third link and whose type differs from adType reports 19700. The
     * listener is attached to the view before onAdLoaded, so it is in place before the caller
     * shows the ad.
     */
    private void parseAndLoad(JSONObject response,AdController.AdLoadListener listener) {
        Gson gson = new Gson();
        AdResponse adResponse = gson.fromJson(response.toString(), AdResponse.class);
        if (!isModelValid(adResponse)) {
            if (listener != null) {
                listener.onAdLoadFailed(new AdError2(19800, "Model validation failed"));
            }
            return;
        }
        AdResponse.CBAdContent model = adResponse.getModel();
        // Third-link models skip the type check: a model of type 4 with isThirdLink true is still
        // accepted by a type-5 loader.
        if(model.isThirdLink()){
            adView =  new OfficialAdView(new MutableContextWrapper(activity), model);
        }else{
            if(model.getType() != adType){
                if(listener != null){
                    listener.onAdLoadFailed(new AdError2(19700, "Incorrect AD type was obtained"));
                }
                return;
            }
            adView =  new VideoAdView(new MutableContextWrapper(activity), model);
        }
        adView.setAdListener(adListener);
        if(listener != null){
            listener.onAdLoaded();
        }
    }
    
    private void loadFromResponse( AdController.AdLoadListener listener,JSONObject response) {
        handler.post(() -> parseAndLoad(response, listener));
    }
    
    private void onNetworkError(AdController.AdLoadListener listener,RequestError error) {
        handler.post(() -> {
            if(listener != null){
                listener.onAdLoadFailed(new AdError2(19200, "The http network connection is faulty"));
            }
        });
    }
    
    /**
     * Ready only means a view is cached; takeAdView makes this false again.
     */
    public boolean isReady() {
        return adView != null;
    }

    /**
     * Locking on this means two callers cannot both receive the same view; the second one gets
     * null.
     */
    public BaseAdView takeAdView() {
        synchronized (this) {
            BaseAdView result = adView;
            adView = null;
            return result;
        }
    }

    /**
     * A null response or model is invalid. A third-link model needs only a url; any other model
     * needs both url and materialUrl.
     */
    public final boolean isModelValid(AdResponse adResponse){
        if(adResponse == null || adResponse.getModel() == null){
            return false;
        }
        if(adResponse.getModel().isThirdLink()){
            return !TextUtils.isEmpty(adResponse.getModel().getUrl());
        }else{
            return !TextUtils.isEmpty(adResponse.getModel().getUrl()) && !TextUtils.isEmpty(adResponse.getModel().getMaterialUrl()) ;
        }
    }

    /**
     * adView stays null until a response is parsed, so a second call made before then sends a
     * second request. Exceptions thrown while building params or starting the request are reported
     * as 19600.
     */
    public void loadAd(AdController.AdLoadListener listener){
        try {
            if (adView == null) {
                //加载新的
                JSONObject params = new JSONObject();
                params.put("placementId", placementId);
                ApiClient.getClient().getRequest(null, "advert/GetAdvertMaterielConfig", params, response -> loadFromResponse(listener,response), error -> onNetworkError(listener,error));
            }else{
                //使用已有
                handler.post(() -> {
                    if(listener != null){
                        listener.onAdLoaded();
                    }
                });
            }
        } catch (Exception e) {
            handler.post(() -> {
                if(listener != null){
                    listener.onAdLoadFailed(new AdError2(19600, "Create Ad View Failed"));
                }
            });
        }
    }

    public void notifyDisplayError(){
        if(adListener != null){
            adListener.onError(new AdError2(19500, "Ad Display Failed"));
        }
    }

    /**
     * The listener is stored and also pushed onto a view that is already cached, so it reaches the
     * view whether this runs before or after loading.
     */
    public void setAdListener(AdController.AdListener2 adListener) {
        if(adView != null){
            adView.setAdListener(adListener);
        }
        this.adListener = adListener;
    }
    
    /**
     * The extras carry placementId and adType, the two parts of the instances key. A loader that
     * is not ready reports 19400 at once on the calling thread.
     */
    public void show() {
        if (isReady()) {
            // 启动VideoAdActivity展示广告
            Intent intent = new Intent(activity, VideoAdActivity.class);
            intent.putExtra("SE_AD_PLACEMENT", placementId);
            intent.putExtra("SE_AD_TYPE", adType);
            activity.startActivity(intent);

        } else {
            if(adListener != null){
                adListener.onError(new AdError2(19400, "Ad Not Ready"));
            }
        }
    }
}
