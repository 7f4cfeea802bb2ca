/*
 * Drives IronSource rewarded video for one ad request along two paths: loadAndShow (reached
 * through showAd or setListener) tries to show an ad, and addInitCallback only reports whether one
 * is ready. On first use, either path creates one RewardedListener and registers it with
 * IronSource; later calls only swap its callback. If the SDK is not initialized, init is started
 * and the listener's first availability event finishes the work, either by answering an
 * InitCallback or by calling showIfReady. If the SDK is already initialized, availability is
 * checked at once. SDK events are logged, reported through reportEvent and forwarded to the
 * callback, and failures go through reportError, which stops the timer and passes code 13400 to
 * the callback.
 */
package app.ads.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import sdk.core.StringResolver;
import app.ads.mediation.InitCallback;
import app.ads.mediation.InitializerRegistry;
import app.ads.mediation.IronSourceManager;
import app.ads.mediation.RewardedVideoAd;
import app.util.LogUtil;
import ijt5.sulit3.nfs7.models.AdEventReporter;
import ijt5.sulit3.nfs7.models.AdInfo;
import ijt5.sulit3.nfs7.models.AdRequest2;
import ijt5.sulit3.nfs7.models.PlatformInfo;

/**
 * IronSource 激励视频广告实现
 */
public class IronSourceRewardedAdapter extends AdReporter implements RewardedVideoAd, InitializerRegistry {

    /**
     * Log tag used by the outer class's methods; the listener's methods pass their own resolved
     * tag strings to LogUtil instead.
     */
    public final String tag = StringResolver.resolveString(new byte[]{
            },
            new byte[]{
                    });

    /**
     * The single listener shared by all calls on this adapter. It stays null until loadAndShow or
     * addInitCallback first creates and registers it.
     */
    public RewardedListener rewardedListener;

    public IronSourceRewardedAdapter(AdRequest2 adRequest2, AdInfo adInfo, String adKey, Activity activity) {
        super(adRequest2, adInfo, adKey, activity, true);
        // The inherited tracker is built from the request and ad info here, and
        // onRewardedVideoAdOpened later adds the platform details to it.
        this.tracker = AdEventReporter.create(adRequest2, 4, getAdInfo());
        AdInfo info = getAdInfo();
        String channel = info.getChannel();
        String adId = info.getAdId();
        // A missing ad id becomes an empty string before it is passed to AdCache.
        if (adId == null) {
            adId = "";
        }
        new AdCache(channel, 4, adId);
    }

    /**
     * Reads IronSource's global rewarded-video state, so the answer does not depend on any adapter
     * instance.
     */
    public static boolean isAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * Showing through this entry always starts the timeout timer.
     */
    public void showAd(@NonNull RewardedVideoAd.RewardedVideoListener2 rewardedVideoCallback, boolean clearCache) {
        loadAndShow(rewardedVideoCallback, clearCache, true);
    }

    /**
     * The callback is installed on the listener before init or show starts, so any event either of
     * them raises reaches the current caller. When startTimer is false, no timeout runs for this
     * attempt.
     */
    public void loadAndShow(@NonNull RewardedVideoAd.RewardedVideoListener2 rewardedVideoCallback, boolean clearCache, boolean startTimer) {
        LogUtil.log(tag, StringResolver.resolveString(new byte[]{
                        },
                new byte[]{
                        }));

        reportEvent(StringResolver.resolveString(new byte[]{
                        }, new byte[]{
                        }),
                StringResolver.resolveString(new byte[]{
                                }, new byte[]{
                                }),
                "");

        // 启动超时计时器
        if (startTimer) {
            startTimeout();
        }

        // The listener is registered with IronSource only once. Later calls just replace its
        // callback, so the most recent caller receives all later events and earlier callers
        // receive none.
        if (rewardedListener == null) {
            rewardedListener = new RewardedListener(rewardedVideoCallback);
            // 注册广告事件监听器
            IronSource.setRewardedVideoListener(rewardedListener);
        }
        rewardedListener.callback = rewardedVideoCallback;

        // 确保 SDK 已初始化
        if (!IronSourceManager.getInstance().isInitialized()) {
            LogUtil.log(tag, StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }));
            // No init listener is passed here; the result arrives through the registered
            // listener's first availability event, which then calls showIfReady.
            IronSourceManager.getInstance().init(getActivity(), null);
        } else {
            // 已初始化，直接尝试展示
            LogUtil.log(tag, StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }));
            showIfReady(rewardedVideoCallback);
        }
    }

    /**
     * When an ad is available it is shown and the rest of the flow arrives through the listener's
     * events. Otherwise reportError cancels the timer and sends error 13400 to the callback.
     */
    public final void showIfReady(@NonNull RewardedVideoAd.RewardedVideoListener2 callback) {
        if (IronSource.isRewardedVideoAvailable()) {
            LogUtil.log(tag, StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }));
            IronSource.showRewardedVideo();
        } else {
            LogUtil.log(tag, StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }));
            reportError(13400, StringResolver.resolveString(new byte[]{
                            }, new byte[]{
                            }),
                    callback);
        }
    }

    @Override
    public void setListener(@NonNull RewardedVideoAd.RewardedVideoListener2 rewardedVideoCallback) {
        // Setting a listener triggers a show right away, with clearCache true and the timeout
        // timer on.
        showAd(rewardedVideoCallback, true);
    }


    @Override
    public void addInitCallback(@NonNull InitCallback callback) {
        // This readiness-only path starts no timeout timer and reports no event before it checks.
        LogUtil.log(tag, StringResolver.resolveString(new byte[]{
                        },
                new byte[]{
                        }));

        if (rewardedListener == null) {
            rewardedListener = new RewardedListener(callback);
            IronSource.setRewardedVideoListener(rewardedListener);
        }
        // The field holds either callback type; every listener event checks the type before
        // forwarding, so events meant only for ads are not passed to an InitCallback.
        rewardedListener.callback = callback;

        if (!IronSourceManager.getInstance().isInitialized()) {
            // Unlike loadAndShow, this path passes an init listener. On success the callback is
            // answered through notifyIfReady; an init error goes straight to callback.onError with
            // the SDK's code, bypassing reportError, so no event is reported and the timer is not
            // touched.
            IronSourceManager.getInstance().init(getActivity(), new IronSourceManager.InitListener() {
                @Override
                public void onSuccess() {
                    notifyIfReady(callback);
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) callback.onError(code, message);
                }
            });
        } else {
            notifyIfReady(callback);
        }
    }

    /**
     * This method reads rewardedListener without a null check; addInitCallback sets that field
     * before any call reaches here.
     */
    public final void notifyIfReady(@NonNull InitCallback callback) {
        // The callback is answered here, so the first availability event must not answer it again.
        rewardedListener.firstAvailability = false;
        if (IronSource.isRewardedVideoAvailable()) {
            callback.onSuccess();
        } else {
            // When no ad is ready, reportError sends the InitCallback onError with code 13400.
            reportError(13400, StringResolver.resolveString(new byte[]{
                            },
                            new byte[]{
                                    }),
                    callback);
        }
    }

    /**
     * 广告事件监听器
     *
     * @param <T> 监听器类型，可以是 InitCallback 或 RewardedVideoAd.RewardedVideoListener2
     */
    public class RewardedListener<T> implements RewardedVideoListener {

        /**
         * Holds an InitCallback or a RewardedVideoListener2; each event tests the type with
         * instanceof before it forwards anything.
         */
        public T callback;

        /**
         * Impression details from the most recent open. It is written in onRewardedVideoAdOpened
         * and read in onRewardedVideoAdClosed for the code id, and stays null until the first
         * open.
         */
        public PlatformInfo platformInfo;

        /**
         * True until the first availability event, or until notifyIfReady clears it, so the
         * one-time answer in onRewardedVideoAvailabilityChanged is given at most once.
         */
        public boolean firstAvailability = true;

        public RewardedListener(T callback) {
            this.callback = callback;
        }

        /**
         * Stores the result in platformInfo as well as returning it, so later events can read it.
         */
        public final PlatformInfo recordImpression(@NonNull ImpressionData impressionData) {
            platformInfo = buildImpressionInfo(impressionData);
            return platformInfo;
        }

        /**
         * 广告展示（开始播放）
         */
        @Override
        public void onRewardedVideoAdOpened() {
            // 广告展示成功，停止超时计时器
            cancelTimer();

            // The impression data is read from the manager when the ad opens, replacing any info
            // from an earlier open.
            recordImpression(IronSourceManager.getInstance().getImpressionData());

            if (platformInfo != null) {
                LogUtil.log(StringResolver.resolveString(new byte[]{
                                },
                                new byte[]{
                                        }),
                        StringResolver.resolveString(new byte[]{
                                },
                                new byte[]{
                                        }) + platformInfo.getPlatform() + StringResolver.resolveString(new byte[]{
                                        },
                                        new byte[]{
                                                }) + platformInfo.getPlatformId() +
                                StringResolver.resolveString(new byte[]{
                                        }, new byte[]{
                                        }) + platformInfo.getEeopCodeId());

                // Platform, code id and value details are added to the tracker only when
                // impression info was built.
                tracker.platform(platformInfo.getPlatform())
                        .codeId(platformInfo.getPlatformId())
                        .extValue(platformInfo.getExtValue())
                        .eeop(platformInfo.getExtValue())
                        .eeopCodeId(platformInfo.getEeopCodeId());

                tracker.biddingEcpm(platformInfo.getEcpm());
            }

            reportEvent(StringResolver.resolveString(new byte[]{
                            }, new byte[]{
                            }),
                    StringResolver.resolveString(new byte[]{
                                    }, new byte[]{
                                    }),
                    "");

            // Only an ad listener hears about the show; an InitCallback gets nothing here.
            if (callback != null && callback instanceof RewardedVideoAd.RewardedVideoListener2) {
                ((RewardedVideoAd.RewardedVideoListener2) callback).onAdShow();
            }
        }

        /**
         * 广告被点击
         */
        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            LogUtil.log(StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }),
                    StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }));

            reportEvent(StringResolver.resolveString(new byte[]{
                            }, new byte[]{
                            }),
                    StringResolver.resolveString(new byte[]{
                                    }, new byte[]{
                                    }),
                    "");

            if (callback != null && callback instanceof RewardedVideoAd.RewardedVideoListener2) {
                ((RewardedVideoAd.RewardedVideoListener2) callback).onAdVideoBarClick();
            }
        }

        /**
         * 广告关闭
         */
        @Override
        public void onRewardedVideoAdClosed() {
            LogUtil.log(StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }),
                    StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }));

            // The timer is cancelled again at close, in case no open event came before it.
            cancelTimer();
            reportEvent(StringResolver.resolveString(new byte[]{
                            }, new byte[]{
                            }),
                    StringResolver.resolveString(new byte[]{
                                    }, new byte[]{
                                    }),
                    "");

            // The close is passed to the ad listener as onCached with the eeop code id from the
            // last open, or an empty string when no impression info was recorded.
            if (callback != null && callback instanceof RewardedVideoAd.RewardedVideoListener2) {
                String codeId = "";
                if (platformInfo != null) {
                    codeId = platformInfo.getEeopCodeId();
                }
                ((RewardedVideoAd.RewardedVideoListener2) callback).onCached(codeId);
            }
        }

        /**
         * The start event is not handled; the show work is done in onRewardedVideoAdOpened.
         */
        @Override
        public void onRewardedVideoAdStarted() {

        }

        /**
         * 广告播放结束（用户看完广告）
         */
        @Override
        public void onRewardedVideoAdEnded() {
            LogUtil.log(StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }),
                    StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }));

            // The end of playback is only reported; the listener is told about the reward through
            // onRewardedVideoAdRewarded instead.
            reportEvent(StringResolver.resolveString(new byte[]{
                            }, new byte[]{
                            }),
                    StringResolver.resolveString(new byte[]{
                                    }, new byte[]{
                                    }),
                    "");
        }

        /**
         * 用户获得奖励
         */
        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            LogUtil.log(StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }),
                    StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }));

            // The reward is forwarded as onRewardVerify, and no event is reported for it here.
            if (callback != null && callback instanceof RewardedVideoAd.RewardedVideoListener2) {
                ((RewardedVideoAd.RewardedVideoListener2) callback).onRewardVerify();
            }
        }

        /**
         * 广告展示失败
         */
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
            // The SDK's own code and message go into the reported text, but reportError still
            // passes 13400 to the callback.
            reportError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage(), callback);
        }

        /**
         * 广告可用性变化
         */
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            // The timer is cancelled on every availability change, including the ones after the
            // first.
            cancelTimer();
            LogUtil.log(StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }),
                    StringResolver.resolveString(new byte[]{
                            },
                    new byte[]{
                            }) + available);

            // 只处理首次可用性回调
            if (firstAvailability) {
                // The flag is cleared before available is tested. For example, if the first event
                // reports false, the one-time answer is used up and a later true event does not
                // answer the callback on this path.
                firstAvailability = false;
                if (callback != null && available) {
                    // 如果是 InitCallback，初始化成功
                    if (callback instanceof InitCallback) {
                        ((InitCallback) callback).onSuccess();
                    } else {
                        // 如果是 RewardedVideoAd.RewardedVideoListener2，直接显示广告
                        IronSourceRewardedAdapter.this.showIfReady((RewardedVideoAd.RewardedVideoListener2) callback);
                    }
                }
            }
        }
    }

    /**
     * The callback's runtime type decides which onError is called: an InitCallback gets the
     * two-argument form, and any other callback is cast to RewardedVideoListener2.
     */
    public <T> void reportError(int code, String msg, T callback) {
        cancelTimer();

        // The incoming code appears only inside the formatted message text; the callback always
        // receives 13400 as the code.
        String message = String.format(
                StringResolver.resolveString(new byte[]{
                        },
                        new byte[]{
                        }),
                code, msg);
        reportEvent(StringResolver.resolveString(new byte[]{
                        }, new byte[]{
                        }),
                StringResolver.resolveString(new byte[]{
                                }, new byte[]{
                                }),
                message);
        LogUtil.log(tag, StringResolver.resolveString(new byte[]{
                        },
                new byte[]{
                        }) + message);
        if (callback != null) {
            if (callback instanceof InitCallback) {
                ((InitCallback) callback).onError(13400, message);
            } else {
                ((RewardedVideoAd.RewardedVideoListener2) callback).onError(13400, message, getAdInfo().getChannel(), getAdKey());
            }
        }
    }
}
