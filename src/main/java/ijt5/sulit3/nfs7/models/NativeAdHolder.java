/*
 * Keeps together a MAX native ad loader, the native ad view built for it and the loaded MaxAd, so
 * list code can reach all three from one object. The three references are set once in the
 * constructor and there are no setters. Nothing is checked for null. fixedHolderFlag returns true
 * and its result is dropped.
 */
package ijt5.sulit3.nfs7.models;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * 保存广告布局以及列表原生广告所用的广告对象
 *
 */

public class NativeAdHolder
{
	private MaxAd maxAd;
	private MaxNativeAdLoader nativeAdLoader;
	private MaxNativeAdView nativeAdView;

	public NativeAdHolder(MaxNativeAdLoader nativeAdLoader, MaxNativeAdView nativeAdView, MaxAd maxAd)
	{
		fixedHolderFlag(-853973924, 2081947087, 0.1850239F);
		this.nativeAdLoader = nativeAdLoader;
		this.nativeAdView = nativeAdView;
		this.maxAd = maxAd;
	}

	public MaxAd getMaxAd()
	{
		return maxAd;
	}

	public MaxNativeAdLoader getNativeAdLoader()
	{
		return nativeAdLoader;
	}

	public MaxNativeAdView getNativeAdView()
	{
		return nativeAdView;
	}

	public static boolean fixedHolderFlag(int first, int second, float ratio)
	{
		return true;
	}
}
