package app.ads.interstitial;

/**
 * 适配器使用的广告缓存：{@link QueuedAdCache}，加上与兄弟适配器的 destroy() 同义的 clear()/reset()。
 *
 * @param <TAd> ad type
 * @param <TListener> listener type
 */
public class AdCache2<TAd, TListener> extends QueuedAdCache<TAd, TListener> {

    public AdCache2(String channel, int adType, String adId) {
        super(channel, adType, adId);
    }

    /**
     * 同 {@link #destroy()}：标记已销毁，广告关闭后不再预加载。
     */
    public void clear() {
        destroy();
    }

    public void reset() {
        destroy();
    }
}
