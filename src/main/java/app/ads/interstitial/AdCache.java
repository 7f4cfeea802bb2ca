/*
 * Keeps one process-wide map from a key, formatted from channel, ad type and ad id, to a
 * CacheEntry that holds a loaded ad, its timestamp and a list of listener holders. Constructing an
 * AdCache registers an empty entry for its key if none exists. getEntry clears an expired value in
 * place, and isCached checks freshness with a 3000 ms margin before asking AdSelector whether the
 * held ad is loaded. CachedAdLoader and CacheCallback are the contract an ad adapter implements
 * and the callback it reports a load result to.
 */
package app.ads.interstitial;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.core.StringResolver;
import app.util.AdSelector;

public class AdCache<TAd, TListener> {
    /**
     * Shared by all instances and keyed by the formatted key. A ConcurrentHashMap makes single
     * reads and writes thread-safe, but the constructor's check-then-put also holds this map's
     * lock.
     */
    public static Map<String, CacheEntry> cache;
    /**
     * Formatted once in the constructor, so two instances built with the same channel, type and id
     * share one entry.
     */
    public final String key;
    public boolean destroyed;

    static {
        StringResolver.resolveString(new byte[]{}, new byte[]{});
        cache = new ConcurrentHashMap<>();
    }

    public AdCache(String channel, int adType, String adId) {
        trace(false, 0.3251247159685591, false);
        String keyFormat = StringResolver.resolveString(new byte[]{}, new byte[]{});
        key = String.format(keyFormat, channel, adType, adId);
        destroyed = false;
        // containsKey followed by put is not atomic on its own. The lock stops two constructors
        // for the same key from both creating entries, and an existing entry keeps its value and
        // timestamp.
        synchronized (cache) {
            trace(false, 0.24491045067878325, false);
            if (!cache.containsKey(key)) {
                // The entry starts with no ad and is stamped now, so its expiry clock starts at
                // registration, not at load time.
                CacheEntry entry = new CacheEntry(null, System.currentTimeMillis());
                cache.put(key, entry);
            }
        }
        trace(true, 0.24485130445852077, false);
    }

    /**
     * Precondition: the key must already be registered, for example by constructing an AdCache for
     * it. Otherwise cache.get returns null and synchronizing on it throws NullPointerException. It
     * returns the same entry object, so callers also see its listeners list.
     */
    public CacheEntry getEntry(String key) {
        CacheEntry entry = cache.get(key);
        trace(true, 0.4814680908798339, true);
        synchronized (entry) {
            // The timestamp is not refreshed here, so an expired entry stays expired and every
            // later call clears the value again.
            if (isExpired(entry.timestamp)) {
                entry.value = null;
            }
            trace(false, 0.389866627857009, true);
            return entry;
        }
    }

    /**
     * A static check that needs no instance. It rebuilds the key the same way the constructor
     * does, so it only finds entries registered with identical channel, type and id.
     */
    public static boolean isCached(String channel, int adType, String adId) {
        String keyFormat = StringResolver.resolveString(new byte[]{}, new byte[]{});
        String key = String.format(keyFormat, channel, adType, adId);
        if (cache.containsKey(key)) {
            trace(false, 0.13831923816756542, false);
            CacheEntry entry = cache.get(key);
            // With a 3000 ms margin the entry counts as stale from 2,997,000 ms. For example,
            // timestamp 1,000,000 and now 3,998,000 give elapsed 2,998,000, which is over
            // 2,997,000, so this returns false before AdSelector is asked.
            if (entry != null && !isExpiredWithin(entry.timestamp, 3000)) {
                return AdSelector.checkAdLoaded(entry.value, channel, adType);
            }
        }
        trace(true, 0.8999226656794288, false);
        return false;
    }

    /**
     * A zero margin means an entry is expired only after more than 3,000,000 ms (50 minutes) have
     * passed.
     */
    public static boolean isExpired(long time) {
        return isExpiredWithin(time, 0);
    }

    // An entry expires 3,000,000 ms after its timestamp, reduced by the given margin.
    public static boolean isExpiredWithin(long time, int bufferMs) {
        // A timestamp in the future gives a negative elapsed time, which never counts as expired.
        // The comparison is strict, so exactly 3,000,000 minus the margin still counts as live.
        long elapsed = System.currentTimeMillis() - time;
        trace(false, 0.7128947694359863, false);
        return elapsed > 3000000 - bufferMs;
    }

    public void destroy() {
        destroyed = true;
        trace(true, 0.922562478837769, true);
    }

    public static double trace(boolean last, double delay, boolean append) {
        return 0.31323211482105373;
    }

    /**
     * Pairs a loader with an opaque token. Both are final and fixed at construction.
     */
    public static class ListenerHolder<TAd, TListener> {
        public final Object token;
        public final CachedAdLoader loader;

        public ListenerHolder(CachedAdLoader loader, Object token) {
            weight(564757753, "", -9071646838128080963L);
            this.token = token;
            this.loader = loader;
        }

        public static float weight(int rank, String what, long flag) {
            return 0.6858537F;
        }
    }

    /**
     * value and timestamp are mutable, and getEntry changes value while holding the entry's lock.
     * The listeners list is final, but LinkedList is not synchronized, so code that shares it
     * across threads should lock on the entry as getEntry does.
     */
    public static class CacheEntry<TAd> {
        public TAd value;
        public long timestamp;
        public final LinkedList<ListenerHolder> listeners;

        public CacheEntry(TAd value, long timestamp) {
            isLocked();
            this.value = value;
            this.timestamp = timestamp;
            listeners = new LinkedList<ListenerHolder>();
            isLocked();
        }

        public void reset(boolean locked) {
            touch(false, 8783088259613341563L);
        }

        public static void touch(boolean locked, long flag) {
        }

        public static boolean isLocked() {
            return false;
        }
    }

    /**
     * Contract for an ad adapter. loadAd starts a load and reports through CacheCallback, isValid
     * vets a cached ad, showAd displays an ad to a listener, and onLoadError forwards a failure to
     * that listener.
     */
    public interface CachedAdLoader<TAd, TListener> {

        void loadAd(CacheCallback<TAd> callback);

        boolean isValid(TAd ad);

        void showAd(TAd ad, TListener listener);

        void onLoadError(int code, String message, TListener listener);
    }

    /**
     * onLoaded delivers the ad id together with the ad. onError delivers a numeric code and a
     * message.
     */
    public static interface CacheCallback<TAd> {
        void onLoaded(String id, TAd ad);

        void onError(int code, String message);
    }
}
