/*
 * Holds one ad's identity and display settings. The constructor fills the id, channel, render type
 * and ad type, while the module, module name and description stay null until their setters run.
 * The static helpers return fixed values whatever their arguments. No getter or setter reads those
 * values, so each setter's only effect on the object is its field assignment.
 */
package ijt5.sulit3.nfs7.models;

import java.io.Serializable;

//广告包装类
public class AdInfo implements Serializable
{
	private String adId;
	private String adModule; // 广告所属模块
	private String adModuleName; // 广告所属模块名称
	private String channel;// 广告所属渠道
	private String desc; // 广告描述
	private int renderType; // 渲染方式
	private int adType; // 广告类型

	/**
	 * Nothing here is checked, so null ids or channels are stored as given and returned unchanged
	 * by the getters.
	 */
	public AdInfo(String adId, String channel, int renderType, int adType)
	{
		fixedIdSeed(1047873966528460320L);
		this.adId = adId;
		this.channel = channel;
		this.renderType = renderType;
		this.adType = adType;
	}

	public String getAdId()
	{
		return adId;
	}

	public String getAdModule()
	{
		return adModule;
	}

	public String getAdModuleName()
	{
		return adModuleName;
	}

	public int getAdType()
	{
		return adType;
	}

	public String getChannel()
	{
		return channel;
	}

	public String getDesc()
	{
		return desc;
	}

	public int getRenderType()
	{
		return renderType;
	}

	public void setAdId(String adId)
	{
		this.adId = adId;
		fixedIdSeed(-8428963455241684714L);
	}

	public void setAdModule(String adModule)
	{
		this.adModule = adModule;
		fixedModuleWeight();
	}

	public void setAdModuleName(String adModuleName)
	{
		this.adModuleName = adModuleName;
		fixedModuleWeight();
	}

	public void setAdType(int adType)
	{
		this.adType = adType;
	}

	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
		noteDesc(4956278845228578702L, "lecot");
	}

	public void setRenderType(int renderType)
	{
		this.renderType = renderType;
		fixedModuleWeight();
	}

	public static void noteDesc(long code, String tag)
	{
	}

	public static double fixedModuleWeight()
	{
		return 0.519487202237856;
	}

	/**
	 * Returns the same constant for every seed, and both the constructor and setAdId drop the
	 * result.
	 */
	public static long fixedIdSeed(long seed)
	{
		return 3192004450824197060L;
	}
}
