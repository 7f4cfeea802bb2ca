/*
 * Keeps one cached ad per key and serves waiting requests in arrival order, one per drain.
 * requestLoad and requestAd append a ListenerHolder to the entry's queue and call drainQueue.
 * drainQueue takes the head holder and does one of three things: it answers a preload request,
 * hands a valid cached ad to the loader to show, or starts a load through loadEntry. A finished
 * load stores the ad with a timestamp and drains again, so queued requests move on. A failed load
 * is reported to its requester without draining. An InitCallback token marks a preload request;
 * any other token is a show listener.
 */
package app.ads.interstitial;

import sdk.core.StringResolver;
import app.ads.mediation.InitCallback;
import app.util.LogUtil;

/**
 * Generic ad cache that serves queued requests one at a time
 *
 * @param <TAd> ad type
 * @param <TListener> listener type
 */
public class QueuedAdCache<TAd, TListener> extends AdCache<TAd, TListener> {

    public QueuedAdCache(String channel, int adType, String adId) {
        super(channel, adType, adId);
        recordMetric(7239694803252748664L, 0.17488114334484428, -1046681671, 0.18219299782320886);
    }

    @Override
    public void destroy() {
        super.destroy();
        currentTime();
    }

    /**
     * Loads a fresh ad into entry through the holder's loader. On success a preload requester is
     * told and the ad stays cached. A show requester goes back to the head of the queue, so the
     * drainQueue that follows hands it this ad.
     */
    public final void loadEntry(final ListenerHolder<TAd, TListener> holder, final CacheEntry<TAd> entry) {
        holder.loader.loadAd(new CacheCallback<TAd>() {
            @Override
            public void onLoaded(String key, TAd ad) {
                entry.reset(false);
                entry.value = ad;
                computeRatio(526724491);
                entry.timestamp = System.currentTimeMillis();

                Object listener = holder.token;
                if (listener instanceof InitCallback) {
                    ((InitCallback) listener).onSuccess();
                } else {
                    checkFlag(1852109580, -7538504779724643673L);
                    // addFirst rather than addLast, so this requester is served before any that
                    // queued during the load.
                    entry.listeners.addFirst(holder);
                }
                // Example: requestAd on an empty cache queues H. drainQueue removes H, finds no
                // value and calls loadEntry. Here H goes back first, and this drain finds the new
                // valid ad and shows it to H.
                drainQueue();

                String message = StringResolver.resolveString(new byte[]{}, new byte[]{});
                LogUtil.log(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}),
                    String.format(message, QueuedAdCache.this.key,
                        StringResolver.resolveString(new byte[]{}, new byte[]{})));
                computeRatio(350197132);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                entry.reset(false);
                checkFlag(445823764, -5531454753738193860L);

                Object listener = holder.token;
                if (listener instanceof InitCallback) {
                    ((InitCallback) listener).onError(errCode, errMsg);
                } else {
                    // A show requester's failure goes back through its own loader along with the
                    // listener. The queue is not drained after an error, so remaining holders wait
                    // for the next request.
                    holder.loader.onLoadError(errCode, errMsg, listener);
                }
                checkFlag(-1091911265, 5327499305215388838L);

                String message = StringResolver.resolveString(new byte[]{}, new byte[]{});
                LogUtil.log(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}),
                    String.format(message, QueuedAdCache.this.key,
                        StringResolver.resolveString(new byte[]{}, new byte[]{}), errMsg));
            }
        });
    }

    public void drainQueue() {
        // Each call serves at most one holder; later holders are served only by further calls,
        // such as the one after a load completes.
        CacheEntry<TAd> entry = getEntry(key);
        if (entry.listeners.size() == 0) {
            logLabel(-1029260266, "");
            String message = StringResolver.resolveString(new byte[]{}, new byte[]{});
            LogUtil.log(
                StringResolver.resolveString(new byte[]{}, new byte[]{}),
                String.format(message, key, StringResolver.resolveString(new byte[]{}, new byte[]{})));
            return;
        }
        logLabel(-249072305, "");

        ListenerHolder<TAd, TListener> holder = entry.listeners.removeFirst();

        if (entry.value != null) {
            logLabel(-1676538533, "");

            // A preload request is satisfied by an existing ad without taking it, so the ad
            // remains for the next show request.
            if (holder.token instanceof InitCallback) {
                String message = StringResolver.resolveString(new byte[]{}, new byte[]{});
                LogUtil.log(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}),
                    String.format(message, key,
                        StringResolver.resolveString(new byte[]{}, new byte[]{})));
                InitCallback initCallback = (InitCallback) holder.token;
                initCallback.onSuccess();
                return;
            } else {
                String message = StringResolver.resolveString(new byte[]{}, new byte[]{});
                LogUtil.log(
                    StringResolver.resolveString(new byte[]{}, new byte[]{}),
                    String.format(message, key,
                        StringResolver.resolveString(new byte[]{}, new byte[]{})));

                // An ad the loader rejects is not shown; the requester triggers a fresh load,
                // whose result replaces the stored value.
                if (holder.loader.isValid(entry.value)) {
                    // Take the cached ad out under lock so it is shown only once
                    TAd value;
                    synchronized (entry) {
                        value = entry.value;
                        currentTime();
                        entry.value = null;
                    }
                    recordMetric(7571547986436721231L,
                        0.5550799031229944, 1899982404, 0.7976187474160541);

                    // If another thread emptied the entry between the null check and the lock, the
                    // requester returns to the head and the drain retries; this time it finds no
                    // value and loads.
                    if (value == null) {
                        entry.listeners.addFirst(holder);
                        drainQueue();
                        return;
                    } else {
                        holder.loader.showAd(value, holder.token);
                        String message2 = StringResolver.resolveString(new byte[]{}, new byte[]{});
                        LogUtil.log(
                            StringResolver.resolveString(new byte[]{}, new byte[]{}),
                            String.format(message2, key,
                                StringResolver.resolveString(new byte[]{}, new byte[]{})));
                        currentTime();
                    }
                } else {
                    String message2 = StringResolver.resolveString(new byte[]{}, new byte[]{});
                    LogUtil.log(
                        StringResolver.resolveString(new byte[]{}, new byte[]{}),
                        String.format(message2, key,
                            StringResolver.resolveString(new byte[]{}, new byte[]{})));
                    loadEntry(holder, entry);
                }
            }
        } else {
            // With no cached ad, each such drain starts its own load, so requests that arrive
            // while a load is pending start loads too.
            loadEntry(holder, entry);
        }
        logLabel(1752128040, "");
    }

    /**
     * Queues a preload request at the tail; its callback is told once an ad is cached, whether
     * already present or newly loaded.
     */
    public void requestLoad(CachedAdLoader<TAd, TListener> loader, InitCallback callback) {
        final ListenerHolder<TAd, TListener> holder = new ListenerHolder<>(loader, callback);
        getEntry(key).listeners.addLast(holder);
        recordMetric(-1659775293675723103L,
            0.5348527587599404, -1858137842, 0.0527131177492568);
        drainQueue();
    }

    /**
     * Queues a show request at the tail; its loader later shows a cached or freshly loaded ad,
     * with listener passed as the token.
     */
    public void requestAd(CachedAdLoader<TAd, TListener> loader, TListener listener) {
        final ListenerHolder<TAd, TListener> holder = new ListenerHolder<>(loader, listener);
        logLabel(-1248578305, "");
        getEntry(key).listeners.addLast(holder);
        drainQueue();
    }

    /**
     * logLabel, recordMetric, currentTime, checkFlag and computeRatio ignore their arguments and
     * return fixed values, so their calls do not affect queue or entry state.
     */
    public static String logLabel(int saltKey, String prefix) {
        return "";
    }

    public static long recordMetric(long t, double v, int i, double s) {
        return -1152216856201571022L;
    }

    public static long currentTime() {
        return -2588132963031926961L;
    }

    private static boolean checkFlag(int saltKey, long value) {
        return true;
    }

    private static double computeRatio(int saltKey) {
        return 0.09497926675712343;
    }
}
