/*
 * Adapts AdController to the AdLoader shared under this placementId and ad type 4; show,
 * setAdListener and loadAd all forward to that loader.
 */
package app.ad.view;

import android.app.Activity;

import sdk.ad.api.AdController;

/**
 * Banner广告控制器实现类
 * 处理Banner广告的加载、展示和回调设置
 */
public class BannerAd implements AdController {
    
    public AdLoader loader;
    public Activity activity;

    /**
     * 构造方法
     *
     * @param activity 广告显示的Activity上下文
     * @param placementId 广告位ID
     */
    public BannerAd(Activity activity, String placementId) {
        this.activity = activity;
        this.loader = AdLoader.getInstance(activity, placementId, 4);
        // getInstance keeps the first caller's activity for an existing key, so the shared loader
        // is pointed at this activity here.
        this.loader.activity = activity;
    }

    @Override
    public void show() {
        if (loader != null) {
            loader.show();
        }
    }

    @Override
    public void setAdListener(AdListener2 adListener) {
        if (loader != null) {
            loader.setAdListener(adListener);
        }
    }

    @Override
    public void loadAd(AdLoadListener loadListener) {
        if (loader != null) {
            loader.loadAd(loadListener);
        }
    }
}
