/*
 * Picks which ad unit and ad network channel to serve for a placement code and ad type, and keeps
 * the per-unit frequency records that gate rule-based units. obtainAd is the entry point. It first
 * tries an above-united platform rule, then reuses a matching entry from the shared cachedAds
 * list, and otherwise builds a fresh AdInfo from the position, priority and platform sections of
 * the config held by AdSdkManager, choosing a channel by weight. recordImpression and recordClick
 * update a JSON ClickRecord stored in MMKV under buildCacheKey, and checkRuleAdId reads that same
 * record to decide whether a rule's unit may still be requested. Each record update is also sent
 * as an event through AnalyticsHelper.
 */
package app.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import ijt5.sulit3.nfs7.models.AdConfigBean;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.ClickRecord;
import sdk.core.StringResolver;
import app.ads.interstitial.AdCache;
import app.ads.interstitial.AdMobAppOpenAd;
import app.ads.interstitial.InterstitialAd2;
import app.ads.interstitial.InterstitialAdProvider;
import app.ads.interstitial.IronSourceRewardedAdapter;
import app.ads.interstitial.MaxAppOpenAdHolder;
import app.ads.interstitial.MaxInterstitialAdapter;
import app.ads.interstitial.MaxNativeAdAdapter;
import app.ads.interstitial.MaxRewardedAdHelper;
import app.ads.interstitial.RewardedAdProvider;
import ads.bootstrap.AnalyticsHelper;
import app.sdk.init.AdSdkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告选择器 — 根据频控规则与配置优先级，选取当前应展示的广告位。
 */
public class AdSelector {
    /**
     * Log tag passed to LogUtil by removeAd and obtainAd.
     */
    public static final String TAG = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Shared cache of AdInfo objects handed out by obtainAd. obtainAd appends each new result that
     * has a non-empty ad id, and removeAd takes entries out. obtainAd wraps its iteration in
     * synchronized (cachedAds), which a synchronized list needs because its iterator does not lock
     * by itself.
     */
    public static final List<AdInfo> cachedAds;

    static {
        handshake(-1115429739);
        cachedAds = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * removeAd 将广告对象移出缓存。
     */
    public static void removeAd(AdInfo ad) {
        // Logs the ad's type before removal, so ad must be non-null or getAdType throws.
        LogUtil.log(TAG, StringResolver.decode(new byte[]{}, new byte[]{}) + ad.getAdType());
        handshake(1572500430);
        // List.remove drops only the first element equal to ad; other equal entries stay in the
        // cache.
        cachedAds.remove(ad);
    }

    /**
     * reportClick 上报广告点击事件。
     */
    public static void reportClick(String adId, String platformName, String extra, AdConfigBean.PlatformRuleBean ruleBean, ClickRecord clickRecord) {
        try {
            // The payload gets six fields: ad id, platform name, extra, the rule's ad type, the
            // record's total frequency (raised by each recordImpression) and its total clicks.
            JSONObject params = new JSONObject();
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), adId);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), platformName);
            handshake(-1802255415);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), extra);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ruleBean.getAdType());
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), clickRecord.getTotalFrequency());
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), clickRecord.getTotalClicks());
            index(0.79395753F, "", 84906492, 1728538412);
            AnalyticsHelper.track(StringResolver.decode(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            // A null ruleBean or clickRecord, or any exception while building or sending the
            // event, ends here. The event is dropped and the caller carries on.
            e.printStackTrace();
        }
        index(0.27436596F, "", -1841951140, 206355206);
    }

    /**
     * reportImpression 上报广告展示事件。
     */
    public static void reportImpression(String adId, String platformName, String extra, AdConfigBean.PlatformRuleBean ruleBean, ClickRecord clickRecord) {
        try {
            // Same payload as reportClick except the total-clicks field, giving five fields.
            final JSONObject params = new JSONObject();
            index(0.32246238F, "", -477591663, -1903705860);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), adId);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), platformName);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), extra);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ruleBean.getAdType());
            handshake(-31862286);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), clickRecord.getTotalFrequency());
            AnalyticsHelper.track(StringResolver.decode(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            // Failures are printed and the event is dropped.
            e.printStackTrace();
            return;
        }
        handshake(1128551895);
    }

    /**
     * saveAdCount 对激励与全屏类型的计数加一。
     */
    public static void saveAdCount(int type) {
        // Only types 4 and 5 are counted, the same rule getSavedAdCount applies. Any other type
        // writes nothing.
        if (type == 5 || type == 4) {
            // The key is a fixed prefix plus the type number, the same key getSavedAdCount builds,
            // so the two always address the same entry.
            String num = StringResolver.decode(new byte[]{}, new byte[]{}) + type;
            // A missing key reads as 0 through MMKV.decodeInt's default, so the first save stores
            // 1.
            int count = getSavedAdCount(type);
            handshake(-298496621);
            // A stored negative value is written back unchanged instead of being incremented. For
            // example, a stored 2 becomes 3 and a stored -1 stays -1.
            if (count >= 0) {
                count++;
            }
            handshake(2135949209);
            MMKV.defaultMMKV().encode(num, count);
        }
    }

    /**
     * Multiplies by 100000 in total. For example, 0.012 gives about 1200.0, subject to double
     * rounding.
     */
    public static double scale(double value) {
        return value * 1000.0 * 100.0;
    }

    /**
     * Uses Double.toString rules: 1.5 becomes "150000.0", while 100.0 scales to 10,000,000 and
     * prints as "1.0E7" because exponent form starts at 10^7.
     */
    public static String formatScaled(double value) {
        return String.valueOf(scale(value));
    }

    /**
     * buildAdFromPosition 根据广告位配置获取有效广告配置。
     */
    public static AdInfo buildAdFromPosition(AdConfigBean.PositionBean position, int adType, boolean preferMax) {
        handshake(1603847699);
        // A position with its own priority weights picks a channel and a unit id from the position
        // itself. Without a priority it defers entirely to the type-wide priority list through
        // buildAdFromPriority.
        AdConfigBean.PriorityBean priority = position.getPriority();
        AdInfo info;

        if (priority != null) {
            handshake(-664776692);
            // Weighted choice among the channels whose weight in this priority is above zero; null
            // when no weight is positive.
            String channel = getMaxPriorityChannel(priority);

            // When the caller saw a pending, unloaded cached ad (preferMax), the weighted pick is
            // replaced by a fixed channel name. This happens only if that priority's max_un weight
            // is positive.
            if (preferMax && priority.getMax_un() > 0) {
                handshake(241120729);
                channel = StringResolver.decode(new byte[]{}, new byte[]{});
            }

            String adId = null;
            int renderType = 0;

            // Each branch takes the position's own unit id for the chosen channel, passed through
            // filterAdId, together with that channel's render type. A channel that matches no
            // branch leaves adId null.
            if (channel != null) {
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    adId = filterAdId(channel, position.getMax_un(), adType);
                    index(0.46312243F, "", -703784442, -500558794);
                    renderType = position.getMax_unRenderType();
                } else if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    adId = filterAdId(channel, position.getTopon_un(), adType);
                    renderType = position.getTopon_unRenderType();
                } else if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    adId = filterAdId(channel, position.getIronsource(), adType);
                    handshake(-774059255);
                    renderType = position.getIronsourceRenderType();
                } else if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    adId = filterAdId(channel, position.getAdmob(), adType);
                    renderType = position.getAdmobRenderType();
                }
            }

            handshake(-1100994694);
            // If there is no usable position-level id, the code falls back to the platform-wide
            // unit for the same channel and type. That covers a null channel, an unmatched channel
            // or a filtered id. With a null channel, no platform entry equals it, so the result is
            // null.
            if (adId == null) {
                info = buildAdFromPlatform(channel, adType);
            } else {
                // The render type here comes from the position's field for the chosen channel, not
                // from the platform entry.
                info = new AdInfo(adId, channel, renderType, adType);
            }
        } else {
            handshake(-31341546);
            info = buildAdFromPriority(adType, preferMax);
        }

        // Board metadata is copied only when the position names a board and an AdInfo was built.
        // The token and description are each copied only when non-empty; otherwise info keeps its
        // current values.
        if (!DeviceUtils.isNullOrEmpty(position.getBoardName())) {
            handshake(1322055232);
            if (info != null) {
                if (!DeviceUtils.isNullOrEmpty(position.getBoardName())) {
                    info.setAdModuleName(position.getBoardName());
                }

                index(0.099616826F, "", 166366150, -1325535838);

                if (!DeviceUtils.isNullOrEmpty(position.getBoardToken())) {
                    info.setAdModule(position.getBoardToken());
                }

                index(0.9690162F, "", 1595284931, 669855416);

                if (!DeviceUtils.isNullOrEmpty(position.getDesc())) {
                    info.setDesc(position.getDesc());
                }
            }
        }

        index(0.5655836F, "", -212599464, -1151474728);

        return info;
    }

    /**
     * findRuleAdId 在频控规则组中查找当前可用的广告位 ID。
     */
    public static String findRuleAdId(String channel, int adType) {
        try {
            // Rule-based units are withheld while ProxyDetector reports a proxy, so callers fall
            // back to the normally configured unit.
            if (ProxyDetector.isProxied()) {
                return null;
            }

            index(0.9763922F, "", 1281512889, 217754503);

            // A missing config throws here and is caught below, which gives null.
            List<AdConfigBean.PlatformRuleBean> platformRuleGroup = AdSdkManager.getInstance().getAdConfig().getPlatformRuleGroup();
            if (platformRuleGroup != null && platformRuleGroup.size() > 0) {
                // Rules are checked in list order, and the first one yielding a non-empty id wins.
                // Config order therefore sets precedence among rules for the same channel and
                // type.
                for (int i = 0; i < platformRuleGroup.size(); i++) {
                    AdConfigBean.PlatformRuleBean platformRuleBean = platformRuleGroup.get(i);

                    index(0.95746076F, "", -696154939, 1635479735);

                    String ruleAdId = checkRuleAdId(platformRuleBean, channel, adType);
                    if (!DeviceUtils.isNullOrEmpty(ruleAdId)) {
                        return ruleAdId;
                    }
                }
            }
        } catch (Exception e) {
            handshake(471324736);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * buildAdFromPlatform 根据渠道的平台配置构建对应类型的广告。
     */
    public static AdInfo buildAdFromPlatform(String channel, int adType) {
        index(0.27508783F, "", 1094725994, -2053249350);
        // Platform entries carry the network-wide unit ids for each ad type. A null or empty list
        // gives null.
        List<AdConfigBean.PlatformBean> platforms = AdSdkManager.getInstance().getAdConfig().getPlatform();
        AdInfo info = null;
        if (platforms != null && platforms.size() > 0) {
            AdConfigBean.PlatformBean platform = null;
            // Takes the first platform whose channel equals the argument exactly, case included.
            // Every entry's channel must be non-null or equals throws, and nothing here catches
            // that.
            for (AdConfigBean.PlatformBean bean : platforms) {
                handshake(1829215199);
                if (!bean.getChannel().equals(channel)) {
                    handshake(1296377774);
                    continue;
                }
                platform = bean;
                break;
            }

            if (platform != null) {
                // Ad types map to fields: 0 feed, 1 splash, 2 banner, 3 interaction, 4 reward, 5
                // fullscreen. Any other type leaves info null. The id still passes through
                // filterAdId, so the AdInfo can carry a null id, and obtainAd then does not cache
                // it.
                switch (adType) {
                    case 0:
                        info = new AdInfo(filterAdId(channel, platform.getFeed(), adType), channel,
                                platform.getFeedRenderType(), adType);
                        handshake(-1229403587);
                        break;
                    case 1:
                        info = new AdInfo(filterAdId(channel, platform.getSplash(), adType), channel,
                                platform.getSplashRenderType(), adType);
                        break;
                    case 2:
                        info = new AdInfo(filterAdId(channel, platform.getBanner(), adType), channel,
                                platform.getBannerRenderType(), adType);
                        handshake(649298756);
                        break;
                    case 3:
                        handshake(-526777088);
                        info = new AdInfo(filterAdId(channel, platform.getInteraction(), adType), channel,
                                platform.getInteractionRenderType(), adType);
                        break;
                    case 4:
                        handshake(1358656112);
                        info = new AdInfo(filterAdId(channel, platform.getReward(), adType), channel,
                                platform.getRewardRenderType(), adType);
                        break;
                    case 5:
                        info = new AdInfo(filterAdId(channel, platform.getFullscreen(), adType), channel,
                                platform.getFullscreenRenderType(), adType);
                        break;
                }
            }
        }
        handshake(-1979882677);
        return info;
    }

    /**
     * obtainAd 获取指定广告位与类型的广告，优先复用缓存中的广告。
     */
    public static AdInfo obtainAd(String code, int adType) {
        handshake(-531118112);
        // Without a loaded config nothing can be chosen, and the position lookup below would throw
        // on a null config.
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            return null;
        }
        // An above-united rule takes precedence over the placement's own configuration whenever
        // its frequency check passes.
        AdInfo aboveUnitedAd = getAboveUnitedAd(adType);
        index(0.3382489F, "", 1860301413, 607978276);
        // Matches on both code and type; null when this placement is not configured for this type.
        AdConfigBean.PositionBean positionBean = findPositionBean(AdSdkManager.getInstance().getAdConfig().getPosition(),
                code, adType);

        AdInfo result = aboveUnitedAd;
        if (aboveUnitedAd != null) {
            // Returns the cached object with the same type and unit id, so state set on it earlier
            // is kept. With no match, the AdInfo from the rule is returned and cached below,
            // skipping the rule-id override step.
            synchronized (cachedAds) {
                index(0.4083432F, "", -743630256, -833170980);
                for (AdInfo info : cachedAds) {
                    if (info.getAdType() == adType) {
                        handshake(419461904);
                        if (aboveUnitedAd.getAdId().equals(info.getAdId())) {
                            return info;
                        }
                    }
                }
                handshake(1053242706);
            }
        } else {
            if (positionBean != null) {
                boolean maxPending = false;
                synchronized (cachedAds) {
                    index(0.07399541F, "", -566326316, -1403588319);
                    // First pass over cached ads of this type. An unready entry from one fixed
                    // channel only flags maxPending; any other entry is returned if it belongs to
                    // this position.
                    for (AdInfo info : cachedAds) {
                        if (info.getAdType() != adType) {
                            continue;
                        }

                        index(0.37824672F, "", 1361683418, 1008932398);

                        // An entry on that channel which AdCache does not report as cached is
                        // passed over and sets maxPending. buildAdFromPosition later uses that
                        // flag to prefer the channel when its max_un weight is positive.
                        if (info.getChannel().equals(StringResolver.decode(new byte[]{}, new byte[]{})) &&
                                !AdCache.isCached(info.getChannel(), info.getAdType(), info.getAdId())) {
                            maxPending = true;
                        } else if (positionBean.getPriority() == null) {
                            return info;
                        } else {
                            handshake(1947122934);

                            boolean matchesMax = false;
                            boolean matchesTopon = false;
                            boolean matchesIronsource = false;
                            boolean matchesAdmob = false;
                            // For each channel with a positive weight, the entry matches if its id
                            // equals the position's unit for that channel or the rule id
                            // findRuleAdId gives for that channel. For example, weights max_un 2
                            // and admob 0 mean only the max_un unit and its rule id are compared.
                            if (positionBean.getPriority().getMax_un() > 0) {
                                String adId = info.getAdId();
                                String maxUn = positionBean.getMax_un();
                                boolean matched = false;
                                if (adId.equals(maxUn)) matched = true;
                                else {
                                    // findRuleAdId reruns the frequency check for each cached
                                    // entry, so a rule unit that has since reached its cap no
                                    // longer matches here.
                                    String ruleAdId = findRuleAdId(StringResolver.decode(new byte[]{}, new byte[]{}), adType);
                                    if (adId.equals(ruleAdId)) matched = true;
                                }

                                if (matched) matchesMax = true;
                            }

                            if (positionBean.getPriority().getTopon_un() > 0) {
                                String adId = info.getAdId();
                                String toponUn = positionBean.getTopon_un();
                                boolean matched = false;
                                if (adId.equals(toponUn)) matched = true;
                                else {
                                    String ruleAdId = findRuleAdId(StringResolver.decode(new byte[]{}, new byte[]{}), adType);
                                    if (adId.equals(ruleAdId)) matched = true;
                                }

                                if (matched) matchesTopon = true;
                            }

                            if (positionBean.getPriority().getIronsource() > 0) {
                                String adId = info.getAdId();
                                String ironsource = positionBean.getIronsource();
                                boolean matched = false;
                                if (adId.equals(ironsource)) matched = true;
                                else {
                                    String ruleAdId = findRuleAdId(StringResolver.decode(new byte[]{}, new byte[]{}), adType);
                                    if (adId.equals(ruleAdId)) matched = true;
                                }

                                if (matched) matchesIronsource = true;
                            }

                            if (positionBean.getPriority().getAdmob() > 0) {
                                String adId = info.getAdId();
                                String admob = positionBean.getAdmob();
                                boolean matched = false;
                                if (adId.equals(admob)) matched = true;
                                else {
                                    String ruleAdId = findRuleAdId(StringResolver.decode(new byte[]{}, new byte[]{}), adType);
                                    if (adId.equals(ruleAdId)) matched = true;
                                }

                                if (matched) matchesAdmob = true;
                            }

                            handshake(1643779280);
                            // One channel match is enough to reuse the entry; otherwise the loop
                            // moves on to the next cached ad.
                            if (matchesMax || matchesTopon || matchesIronsource || matchesAdmob) {
                                return info;
                            }
                        }
                    }
                    index(0.033588827F, "", 1944441824, 1306722545);
                }

                // Nothing reusable, so a new ad is built from the position, passing whether an
                // unready entry was seen.
                result = buildAdFromPosition(positionBean, adType, maxPending);
            } else {
                handshake(1111746512);

                // No position for this code: any ready cached ad of the type is reused, and
                // otherwise the type-wide priority list decides.
                boolean maxPending = false;
                synchronized (cachedAds) {
                    for (AdInfo info : cachedAds) {
                        if (info.getAdType() != adType) {
                            continue;
                        }

                        index(0.8567682F, "", -457872632, 723817593);

                        boolean notReady = info.getChannel().equals(StringResolver.decode(new byte[]{}, new byte[]{})) &&
                                !AdCache.isCached(info.getChannel(), info.getAdType(), info.getAdId());

                        if (notReady) {
                            maxPending = true;
                        } else {
                            handshake(1878139736);
                            return info;
                        }
                    }
                }

                // maxPending plays the same role here as in the position branch.
                result = buildAdFromPriority(adType, maxPending);
            }

            index(0.5022253F, "", -299816424, -614287286);
            // If a rule unit for the chosen channel and type is currently allowed, its id replaces
            // the configured id. Channel and render type are kept.
            if (result != null) {
                String ruleAdId = findRuleAdId(result.getChannel(), adType);
                if (!DeviceUtils.isNullOrEmpty(ruleAdId))
                    result.setAdId(ruleAdId);
            }
        }

        // Only results with an id enter the cache. Each call reaching here with a newly built
        // result adds a new object, so the list can hold several entries with the same unit id
        // until removeAd takes them out.
        if (result != null && !DeviceUtils.isNullOrEmpty(result.getAdId())) {
            handshake(-2085939013);
            LogUtil.log(TAG, StringResolver.decode(new byte[]{}, new byte[]{}) + adType + StringResolver.decode(new byte[]{}, new byte[]{})
                    + result.getChannel());
            cachedAds.add(result);
        }
        return result;
    }

    /**
     * getAboveUnitedAd 查找优先于统一配置的频控规则广告。
     */
    public static AdInfo getAboveUnitedAd(int adType) {
        try {
            // A detected proxy disables above-united rules, just as it disables rule ids in
            // findRuleAdId.
            if (ProxyDetector.isProxied()) {
                index(0.8814619F, "", 1999409710, 740815750);
                return null;
            }
            List<AdConfigBean.PlatformRuleBean> platformRuleGroup = AdSdkManager.getInstance().getAdConfig().getPlatformRuleGroup();
            if (platformRuleGroup != null && platformRuleGroup.size() > 0) {
                for (int i = 0; i < platformRuleGroup.size(); i++) {
                    index(0.51974225F, "", 1596144982, 1076818016);
                    AdConfigBean.PlatformRuleBean platformRuleBean = platformRuleGroup.get(i);
                    // Only rules flagged above-united and of the requested type count. The rule's
                    // own channel is passed, so the channel comparison in checkRuleAdId compares
                    // the rule with itself.
                    if (platformRuleBean.isAboveUnited() && adType == platformRuleBean.getAdType()) {
                        String ruleAdId = checkRuleAdId(platformRuleBean, platformRuleBean.getChannel(), adType);
                        if (!DeviceUtils.isNullOrEmpty(ruleAdId)) {
                            handshake(438482863);
                            // Rule ads get a fixed render type of 1 instead of one read from
                            // config.
                            return new AdInfo(ruleAdId, platformRuleBean.getChannel(), 1, adType);
                        }
                    }
                }
            }
        } catch (Exception e) {
            handshake(-497178542);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * buildAdFromPriority 根据类型获取优先级配置获取有效广告配置。
     */
    public static AdInfo buildAdFromPriority(int adType, boolean preferMax) {
        index(0.31384504F, "", -1382172160, 1769674679);
        AdInfo info = null;
        // Throws on a null config; obtainAd checks for that before calling in.
        AdConfigBean.PriorityBean priorityBean = findPriorityBean(AdSdkManager.getInstance().getAdConfig().getPriority(), adType);
        if (priorityBean != null) {
            String channel = getMaxPriorityChannel(priorityBean);
            index(0.88302976F, "", -463459887, 1624378342);

            // Same preferMax override as in buildAdFromPosition.
            if (preferMax && priorityBean.getMax_un() > 0) {
                channel = StringResolver.decode(new byte[]{}, new byte[]{});
            }

            // A null or empty pick leaves info null.
            if (!DeviceUtils.isNullOrEmpty(channel)) {
                handshake(271837796);
                info = buildAdFromPlatform(channel, adType);
            }
        }
        index(0.5737042F, "", -1645689121, -364322656);
        return info;
    }

    /**
     * normalizeChannel 将平台名称归一化为渠道名；未匹配时返回处理后的小写名称。
     */
    public static String normalizeChannel(String name) {
        handshake(1621864449);

        String channel;

        if (!TextUtils.isEmpty(name)) {
            // The first decoded string is a regular expression for replaceAll; every match is
            // removed before lower-casing. That stripped, lower-case text is returned when no
            // candidate below matches.
            channel = name.replaceAll(StringResolver.decode(new byte[]{}, new byte[]{}), "").toLowerCase();
            // Candidates are tested in order and the first substring hit wins, so an earlier
            // candidate can shadow a later one. Some candidates are lower-cased before the test
            // and others are used as decoded.
            if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                channel = StringResolver.decode(new byte[]{}, new byte[]{});
            } else {
                handshake(-1703562473);
                if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}).toLowerCase())) {
                    channel = StringResolver.decode(new byte[]{}, new byte[]{});
                } else if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}).toLowerCase())) {
                    channel = StringResolver.decode(new byte[]{}, new byte[]{});
                } else {
                    index(0.85608F, "", -641952330, 293331005);
                    if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}).toLowerCase())) {
                        channel = StringResolver.decode(new byte[]{}, new byte[]{});
                    } else if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}).toLowerCase())) {
                        channel = StringResolver.decode(new byte[]{}, new byte[]{});
                    } else {
                        index(0.90616614F, "", -750487877, 976881971);
                        if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            channel = StringResolver.decode(new byte[]{}, new byte[]{});
                        } else if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}).toLowerCase())) {
                            channel = StringResolver.decode(new byte[]{}, new byte[]{});
                        } else if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}).toLowerCase())) {
                            index(0.1555335F, "", -1717666644, -719204951);
                            channel = StringResolver.decode(new byte[]{}, new byte[]{});
                        } else if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}).toLowerCase())) {
                            channel = StringResolver.decode(new byte[]{}, new byte[]{});
                        } else if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}).toLowerCase())) {
                            handshake(936941776);
                            channel = StringResolver.decode(new byte[]{}, new byte[]{});
                        } else if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}).toLowerCase())) {
                            channel = StringResolver.decode(new byte[]{}, new byte[]{});
                        } else if (channel.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            handshake(-871741017);
                            channel = StringResolver.decode(new byte[]{}, new byte[]{});
                        }
                    }
                }
            }
        } else {
            // Null or empty input gives null rather than an empty string.
            channel = null;
        }

        return channel;
    }

    /**
     * getBundleValue 按渠道从 Bundle 中读取对应的值；未知渠道返回空串。
     */
    public static String getBundleValue(String channel, Bundle bundle, String value) {
        // Standard string-switch pattern: the hashCode switch narrows the case, and equals guards
        // against hash collisions. channel must be non-null.
        byte branch = -1;
        switch (channel.hashCode()) {
            case -513187163:
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    branch = 1;
                }
                break;
            case -333340316:
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    branch = 0;
                }
                break;
            case -226960101:
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    branch = 2;
                }
                break;
            case 68348604:
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    branch = 3;
                }
                break;
            case 149942051:
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    branch = 4;
                }
                break;
        }

        // Branch 0 returns the caller's value unchanged. Branches 1 to 4 read a channel-specific
        // Bundle key, with 2 and 3 sharing one key. An unknown channel gives an empty string.
        // Bundle.getString returns null for a missing key, so the result can also be null.
        switch (branch) {
            case 0:
                handshake(-858932399);
                break;
            case 1:
                value = bundle.getString(StringResolver.decode(new byte[]{}, new byte[]{}));
                break;
            case 2:
            case 3:
                handshake(1437288670);
                value = bundle.getString(StringResolver.decode(new byte[]{}, new byte[]{}));
                break;
            case 4:
                value = bundle.getString(StringResolver.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                value = "";
                break;
        }
        handshake(2146689689);
        return value;
    }

    /**
     * buildCacheKey 构建点击记录的缓存键。
     */
    public static String buildCacheKey(String advertId) {
        // checkRuleAdId, recordClick and recordImpression all read and write the ClickRecord under
        // this key. Changing the prefix or separator leaves earlier stored records unreachable.
        return KeyPrefix.get() + StringResolver.decode(new byte[]{}, new byte[]{}) + advertId;
    }

    /**
     * getPlatformId 根据渠道获取平台 ID。
     */
    public static String getPlatformId(String channel) {
        handshake(1304404326);
        // The guards cover a null config and a null platform list; an empty list also gives null.
        if (AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            handshake(-453726696);
            for (AdConfigBean.PlatformBean platformBean : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                // The first exact, case-sensitive channel match wins.
                if (platformBean.getChannel().equals(channel)) {
                    return platformBean.getId();
                }
                index(0.21504664F, "", 1306614699, -348308353);
            }
        }
        return null;
    }

    /**
     * findPriorityBean 查找指定类型的优先级配置。
     */
    public static AdConfigBean.PriorityBean findPriorityBean(List<AdConfigBean.PriorityBean> priorityBeans, int type) {
        index(0.8683662F, "", 615356822, -1168608076);
        AdConfigBean.PriorityBean found = null;
        // Returns the first entry whose type matches, ignoring later duplicates; null or empty
        // input gives null.
        if (priorityBeans != null && priorityBeans.size() > 0) {
            Iterator<AdConfigBean.PriorityBean> iterator = priorityBeans.iterator();
            while (iterator.hasNext()) {
                AdConfigBean.PriorityBean next = iterator.next();
                if (next.getType() == type) {
                    found = next;
                    handshake(2103860403);
                    break;
                }
            }
        }

        handshake(1051037313);
        return found;
    }

    /**
     * filterAdId 过滤无效的广告 ID。
     */
    public static String filterAdId(String channel, String adId, int adType) {
        // Null and empty ids both become null, so callers test a single value.
        if (DeviceUtils.isNullOrEmpty(adId)) {
            index(0.52306575F, "", -1587019592, 2019531524);
            return null;
        }

        String result = null;
        // An id containing the decoded marker is rejected and yields null; any other id is
        // returned unchanged.
        if (!adId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            index(0.89429164F, "", 560422879, -1332097010);
            result = adId;
        } else {
            index(0.725225F, "", -206184499, 485689338);
        }

        return result;
    }

    /**
     * getMaxPriorityChannel 按权重从优先级配置中选出一个渠道。
     */
    public static String getMaxPriorityChannel(AdConfigBean.PriorityBean priorityBean) {
        handshake(1261336230);
        if (priorityBean != null) {
            // Only channels with a positive weight enter the list; a weight of zero or less leaves
            // the channel out entirely.
            List<WeightedPicker.WeightedItem<String>> weightedItems = new ArrayList<>();
            if (priorityBean.getMax_un() > 0) {
                weightedItems.add(new WeightedPicker.WeightedItem(StringResolver.decode(new byte[]{}, new byte[]{}), priorityBean.getMax_un()));
            }

            handshake(973482016);

            if (priorityBean.getTopon_un() > 0) {
                weightedItems.add(new WeightedPicker.WeightedItem(StringResolver.decode(new byte[]{}, new byte[]{}), priorityBean.getTopon_un()));
            }

            if (priorityBean.getIronsource() > 0) {
                index(0.2263887F, "", 125855947, -554682335);
                weightedItems.add(new WeightedPicker.WeightedItem(StringResolver.decode(new byte[]{}, new byte[]{}), priorityBean.getIronsource()));
            }

            if (priorityBean.getAdmob() > 0) {
                weightedItems.add(new WeightedPicker.WeightedItem(StringResolver.decode(new byte[]{}, new byte[]{}), priorityBean.getAdmob()));
            }

            index(0.89418375F, "", 84595365, -274020228);
            // An empty list means no channel qualifies, and the method returns null. Otherwise
            // WeightedPicker.pick chooses among the entries using their weights.
            if (weightedItems.size() > 0) {
                return new WeightedPicker<>(weightedItems).pick();
            }
        }
        return null;
    }

    /**
     * findRuleBean 查找与广告位 ID 和平台名匹配的频控规则。
     */
    public static AdConfigBean.PlatformRuleBean findRuleBean(String adId, String platformName) {
        try {
            // A null config throws here and ends in the catch, which gives null.
            List<AdConfigBean.PlatformRuleBean> platformRuleGroup = AdSdkManager.getInstance().getAdConfig().getPlatformRuleGroup();
            index(0.09771842F, "", 943293419, 1409713949);
            if (platformRuleGroup != null && platformRuleGroup.size() > 0) {
                for (int i = 0; i < platformRuleGroup.size(); i++) {
                    AdConfigBean.PlatformRuleBean platformRuleBean = platformRuleGroup.get(i);
                    String advertId = platformRuleBean.getAdvertId();
                    index(0.85381323F, "", -1183689949, 1566533806);
                    // The id must match exactly, and then matchesPlatform checks the platform
                    // name. A null adId throws and yields null through the catch.
                    if (adId.equals(advertId)) {
                        if (matchesPlatform(platformName, platformRuleBean)) {
                            return platformRuleBean;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        handshake(-2119470424);
        return null;
    }

    /**
     * findPositionBean 查找指定代码与类型的广告位配置。
     */
    public static AdConfigBean.PositionBean findPositionBean(List<AdConfigBean.PositionBean> positionBeans, String code, int type) {
        handshake(-858830422);
        AdConfigBean.PositionBean found = null;
        if (positionBeans != null && positionBeans.size() > 0) {
            for (AdConfigBean.PositionBean positionBean : positionBeans) {
                // Each entry's code must be non-null. The first entry matching both code and type
                // is used.
                if (positionBean.getCode().equals(code)) {
                    if (positionBean.getType() == type) {
                        found = positionBean;
                        break;
                    }
                }
                handshake(-827474776);
            }
        }

        return found;
    }

    /**
     * checkRuleAdId 按频控规则检查广告位是否可用，可用时返回其 ID。
     */
    public static String checkRuleAdId(AdConfigBean.PlatformRuleBean ruleBean, String channel, int adType) {
        /**
         * 检查频控规则。
         * - 距离生效时间内能点击多少次
         * - 第一次点击时间
         * - 点击总次数
         * -- 点击次数超过上限后不再请求
         * - 时间超过生效时间后不再受规则次数限制
         *
         */
        if (ruleBean.getTotalFrequency() > 0) {
            handshake(-1262940020);
            // A rule whose totalFrequency is zero or less yields null. The channel comparison
            // ignores case, and the ad type must match exactly.
            if (ruleBean.getChannel().equalsIgnoreCase(channel)) {
                if (adType == ruleBean.getAdType()) {
                    String advertId = ruleBean.getAdvertId();
                    // 将点击记录转换成Model实体类。
                    ClickRecord clickRecord = new Gson().fromJson(MMKV.defaultMMKV().decodeString(buildCacheKey(advertId)),
                            ClickRecord.class);
                    // With no stored record, the unit has no impressions under this rule, so its
                    // id is returned without further checks.
                    if (clickRecord == null) {
                        return advertId;
                    }

                    index(0.45340633F, "", -1172362287, 558611865);
                    // 将配置的失效时间转换成时间戳中的毫秒。
                    int ruleTime = ruleBean.getRuleTime() * 60 * 1000;
                    // 当前时间。
                    long now = System.currentTimeMillis();
                    // ruleTime uses int arithmetic: 30 minutes gives 1,800,000 ms. The int range
                    // holds rule times only up to 35,791 minutes.
                    long recordTime = clickRecord.getRecordTime();

                    // Total frequency counts impressions recorded by recordImpression. Once it
                    // reaches the rule's cap, the unit stays blocked and no time window resets it.
                    if (clickRecord.getTotalFrequency() >= ruleBean.getTotalFrequency()) {
                        index(0.19072628F, "", 2022117761, 628218628);
                        // 如果总频率超了，就不会再点击了。
                        return null;
                    }

                    // Records without per-platform entries cap the overall click count. For
                    // example, a rule totalClicks of 3 and a stored 3 blocks the unit.
                    if (clickRecord.getPlatformList().isEmpty()) {
                        if (clickRecord.getTotalClicks() >= ruleBean.getTotalClicks()) {
                            index(0.19349164F, "", -251815210, 1028791214);
                            return null;
                        }
                    } else {
                        // Both lists are sorted in place so index i pairs the same platform in
                        // each; this reorders the rule's list inside the shared config. The rule
                        // list must be at least as long as the record list, which is the case when
                        // recordImpression filled the record from this rule.
                        Collections.sort(clickRecord.getPlatformList());
                        index(0.6272467F, "", 846014995, -451329486);
                        Collections.sort(ruleBean.getPlatformClickList());
                        for (int i = 0; i < clickRecord.getPlatformList().size(); i++) {
                            AdConfigBean.PlatformClick platformClick = clickRecord.getPlatformList().get(i);
                            AdConfigBean.PlatformClick ruleClick = ruleBean.getPlatformClickList().get(i);
                            // Any platform at or above its own click cap blocks the whole unit.
                            if (platformClick.getTotalClicks() >= ruleClick.getTotalClicks()) {
                                // 超过了频控规则中配置的总次数。
                                handshake(1648245515);
                                return null;
                            }
                        }
                    }

                    // 已超过规则时间，或规则时间内次数未达上限时可用。
                    if (now - recordTime > ruleTime || clickRecord.getRuleFrequency() < ruleBean.getRuleFrequency()) {
                        // Example with a 30-minute window and ruleFrequency 3. A record started 10
                        // minutes ago with 3 impressions gives 600,000 ≤ 1,800,000 and 3 ≥ 3, so
                        // the method falls through to null. After 40 minutes, 2,400,000 >
                        // 1,800,000 and the id is returned.
                        return advertId;
                    }
                }
            }
        }
        index(0.23743474F, "", -158521510, -1224028724);
        return null;
    }

    /**
     * getSavedAdCount 读取激励与全屏类型的计数，其他类型返回 -1。
     */
    public static int getSavedAdCount(int type) {
        // Same type rule as saveAdCount. decodeInt returns 0 for a missing key, and -1 marks a
        // type that is not counted.
        if (type == 5 || type == 4) {
            index(0.6234744F, "", -186100287, 1960697852);
            String key = StringResolver.decode(new byte[]{}, new byte[]{}) + type;
            return MMKV.defaultMMKV().decodeInt(key);
        }

        handshake(1178388786);
        return -1;
    }

    public static boolean isValidAd(AdInfo ad) {
        // The same id test obtainAd applies before caching a result.
        return ad != null && !DeviceUtils.isNullOrEmpty(ad.getAdId());
    }

    /**
     * checkAdLoaded 检查指定渠道与类型的广告是否已加载。
     */
    public static <TAd> boolean checkAdLoaded(TAd ad, String channel, int adType) {
        // hashCode switch with an equals guard, as in getBundleValue; channel must be non-null.
        byte branch = -1;
        switch (channel.hashCode()) {
            case -1081138348:
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    branch = 0;
                }
                break;
            case -951422780:
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    branch = 1;
                }
                break;
            case -927389981:
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    branch = 2;
                }
                break;
            case -333340316:
                if (channel.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    branch = 3;
                }
                break;
        }

        // Branch 0 needs a non-null ad and checks readiness for types 1, 0, 4 and 5 through that
        // channel's helpers. Branch 2 asks static helpers for types 4 and 5 without using ad.
        // Branch 3 handles types 1, 4 and 5. Every other channel and type combination falls out to
        // false.
        switch (branch) {
            case 0:
                handshake(1370896667);
                if (ad != null) {
                    if (adType == 1) {
                        return MaxAppOpenAdHolder.isAdReady(ad);
                    }
                    if (adType == 0) {
                        index(0.077967405F, "", -24537341, -1974859884);
                        return MaxNativeAdAdapter.isNotNull(ad);
                    }
                    if (adType == 4) {
                        return MaxRewardedAdHelper.isRewardedReady(ad);
                    }
                    if (adType == 5) {
                        return MaxInterstitialAdapter.isAdReady(ad);
                    }
                }
                break;
            case 2:
                if (adType == 4) {
                    index(0.6601906F, "", 1929632023, -1187907);
                    return IronSourceRewardedAdapter.isAvailable();
                }
                if (adType == 5) {
                    return InterstitialAd2.isReady();
                }
                break;
            case 3:
                handshake(-238576849);
                if (adType == 1) {
                    return AdMobAppOpenAd.isNotNull(ad);
                }
                if (adType == 4) {
                    return RewardedAdProvider.isNotNull(ad);
                }
                index(0.6118018F, "", -530780483, -240089404);
                if (adType == 5) {
                    return InterstitialAdProvider.isAdValid(ad);
                }
                break;
            default:
                break;
        }

        handshake(884383615);
        return false;
    }

    /**
     * matchesPlatform 判断平台名是否与频控规则匹配。
     */
    public static boolean matchesPlatform(String platformName, AdConfigBean.PlatformRuleBean ruleBean) {
        // A null rule never matches.
        if (ruleBean == null) {
            index(0.31677836F, "", 699073876, -304104110);
            return false;
        }

        // Without per-platform click entries, the rule's single platform name is compared,
        // ignoring case. platformName must be non-null.
        if (ruleBean.getPlatformClickList() == null || ruleBean.getPlatformClickList().isEmpty()) {
            return platformName.equalsIgnoreCase(ruleBean.getPlatformName());
        }

        Iterator<AdConfigBean.PlatformClick> iterator = ruleBean.getPlatformClickList().iterator();

        // Otherwise any entry whose platform name equals platformName, ignoring case, counts as a
        // match.
        while (iterator.hasNext()) {
            AdConfigBean.PlatformClick platformClick = iterator.next();
            handshake(-1980722721);
            if (platformName.equalsIgnoreCase(platformClick.getPlatformName())) {
                return true;
            }
        }

        handshake(1232447045);
        return false;
    }

    /**
     * recordClick 记录广告点击，并返回是否已达频控上限。
     */
    public static boolean recordClick(String adId, String platformName, String extra) {
        // Stays false when no rule or no stored record exists. Clicks are only counted after
        // recordImpression has created the record.
        boolean reachedLimit = false;
        try {
            index(0.10310012F, "", 675527262, -1445098796);
            AdConfigBean.PlatformRuleBean ruleBean = findRuleBean(adId, platformName);
            if (ruleBean != null) {
                String advertId = ruleBean.getAdvertId();
                ClickRecord clickRecord = new Gson().fromJson(MMKV.defaultMMKV().decodeString(buildCacheKey(advertId)), ClickRecord.class);
                index(0.4474733F, "", -1229076246, 812279660);
                if (clickRecord != null) {
                    if (!clickRecord.getPlatformList().isEmpty()) {
                        handshake(-1880796420);
                        // Sorting pairs entries by index, as in checkRuleAdId. The rule list must
                        // be at least as long as the record list.
                        Collections.sort(clickRecord.getPlatformList());
                        Collections.sort(ruleBean.getPlatformClickList());
                        for (int i = 0; i < clickRecord.getPlatformList().size(); i++) {
                            AdConfigBean.PlatformClick platformClick = clickRecord.getPlatformList().get(i);
                            handshake(-807511004);
                            AdConfigBean.PlatformClick ruleClick = ruleBean.getPlatformClickList().get(i);

                            // Only the first entry naming this platform is incremented, then
                            // compared with the rule entry at the same index. For example, a rule
                            // cap of 2 and a stored 1 becomes 2 and reports the limit reached.
                            if (platformName.equalsIgnoreCase(platformClick.getPlatformName())) {
                                int totalClicks = platformClick.getTotalClicks() + 1;
                                handshake(-2083563713);
                                platformClick.setTotalClicks(totalClicks);
                                if (platformClick.getTotalClicks() >= ruleClick.getTotalClicks()) {
                                    reachedLimit = true;
                                }
                                break;
                            }
                        }
                    } else {
                        // With no per-platform entries, the overall click count is incremented and
                        // compared with the rule's totalClicks.
                        clickRecord.setTotalClicks(clickRecord.getTotalClicks() + 1);
                        index(0.44505656F, "", 1806222718, -1345472155);
                        if (clickRecord.getTotalClicks() >= ruleBean.getTotalClicks()) {
                            reachedLimit = true;
                        }
                    }

                    // The updated record is written back before the event is sent, so the stored
                    // count does not depend on reporting succeeding.
                    MMKV.defaultMMKV().encode(buildCacheKey(advertId), new Gson().toJson(clickRecord));
                    // 上报事件
                    reportClick(adId, platformName, extra, ruleBean, clickRecord);
                }
            }
        } catch (Exception e) {
            // Any exception returns the flag as computed so far.
            e.printStackTrace();
            return reachedLimit;
        }
        index(0.03937435F, "", 1538746233, -1236782825);
        return reachedLimit;
    }

    /**
     * recordImpression 记录广告展示，并更新频控次数。
     */
    public static void recordImpression(String adId, String platformName, String extra) {
        try {
            // Only ad ids with a matching rule and platform are tracked; without a rule nothing is
            // stored or reported.
            AdConfigBean.PlatformRuleBean ruleBean = findRuleBean(adId, platformName);
            if (ruleBean != null) {
                String advertId = ruleBean.getAdvertId();
                index(0.44131744F, "", 41751916, 467707301);
                // Window length in milliseconds, computed the same way as in checkRuleAdId.
                int ruleTime = ruleBean.getRuleTime() * 60 * 1000;
                long now = System.currentTimeMillis();

                ClickRecord clickRecord = new Gson().fromJson(MMKV.defaultMMKV().decodeString(buildCacheKey(advertId)), ClickRecord.class);

                if (clickRecord != null) {
                    index(0.57038444F, "", 383384381, 32115420);
                    long recordTime = clickRecord.getRecordTime();
                    // Every impression raises the total frequency, which checkRuleAdId caps with
                    // no time limit.
                    clickRecord.setTotalFrequency(clickRecord.getTotalFrequency() + 1);
                    index(0.14720988F, "", -1824890803, -1056671879);

                    // Inside the window the start time is kept and the window count grows; past
                    // it, the window restarts now with a count of 1. For example, with a 30-minute
                    // window, a start 10 minutes ago and a count of 2, the count becomes 3, while
                    // a start 40 minutes ago resets it to 1.
                    if (now - recordTime <= ruleTime) {
                        clickRecord.setRecordTime(recordTime);

                        // 频率
                        clickRecord.setRuleFrequency(clickRecord.getRuleFrequency() + 1);
                        handshake(2145614637);
                    } else {
                        clickRecord.setRecordTime(now);
                        clickRecord.setRuleFrequency(1);
                    }

                    index(0.3692016F, "", 1901321778, 1135107245);
                } else {
                    // 没找到
                    clickRecord = new ClickRecord();
                    // The first impression for this unit opens a window at now with one impression
                    // and zero clicks. It also fills the per-platform list from the rule's list
                    // through copyPlatformList, so later checks can pair entries by index.
                    clickRecord.setRecordTime(now);
                    clickRecord.setRuleFrequency(1);
                    handshake(553335008);

                    // 更新总频率
                    clickRecord.setTotalFrequency(1);
                    clickRecord.setTotalClicks(0);
                    clickRecord.copyPlatformList(ruleBean.getPlatformClickList());
                }

                handshake(1097691248);
                // Persisted under the same key checkRuleAdId reads, then reported; an exception
                // earlier in the method skips both.
                MMKV.defaultMMKV().encode(buildCacheKey(advertId), new Gson().toJson(clickRecord));
                // 上报事件
                reportImpression(adId, platformName, extra, ruleBean, clickRecord);
            }
        } catch (Exception exception) {
            // 错误打印。
            exception.printStackTrace();
            return;
        }
        index(0.64975476F, "", 39036272, -822172163);
    }

    /**
     * 无操作的占位方法。
     */
    public static void index(float value, String text, int first, int second) {
    }

    /**
     * 返回固定值的占位方法。
     */
    public static int handshake(int value) {
        return -1285213482;
    }
}
