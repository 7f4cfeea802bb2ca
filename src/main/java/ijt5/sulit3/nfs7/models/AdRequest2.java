/*
 * Carries the parameters for one ad request: code, container size, channel, user, task and action
 * ids, video orientation, interaction type and a splash flag. Those fields are private and have
 * only getters, so the nested Builder fills them. Its build copies each collected value into a
 * fresh instance. errChannel and param are the two fields outside the Builder and are set
 * afterwards through their own setters. The static helpers return constants whose results are
 * dropped, so they leave request state as it was.
 */
package ijt5.sulit3.nfs7.models;

/***
 *
 * 调用广告接口的参数类
 *
 */
public class AdRequest2
{
	private String actionId;
	private String adCode; // 广告代码
	private int adHeight; //广告容器的高度
	private int adWidth; //广告容器的宽度
	private String channel; // 广告的渠道
	private String errChannel;
	private int interactionType; //互动广告展示的方式
	private boolean isOtherSplash;
	private int param;

	/**
	 * Not initialised, so it holds the int default 0, distinct from VIDEO_ORIENTATION_HORIZONTAL's
	 * 1. Neither is final, so any class can reassign them.
	 */
	public static int VIDEO_ORIENTATION_VERTICAL; // 视频广告的横竖屏属性
	public static int VIDEO_ORIENTATION_HORIZONTAL = 1;

	/**
	 * Runs once when the class is first initialised. emptySplashLabel returns an empty string that
	 * is dropped, so both orientation values stay as declared.
	 */
	static
	{
		emptySplashLabel("", 0.09711693527686704, 0.53847927F);
	}


	/**
	 * Only the Builder sets this. It stays 0, equal to VIDEO_ORIENTATION_VERTICAL, when
	 * orientation() is never called.
	 */
	private int orientation; //请求视频广告的属性
	private String taskId; // 任务Id
	private String userId; // 用户Id

	/**
	 * Leaves every field at its default, so a request made here rather than through Builder has
	 * null codes and ids and zero sizes.
	 */
	public AdRequest2()
	{

	}


	public String getActionId()
	{
		return actionId;
	}

	public String getAdCode()
	{
		return adCode;
	}

	public int getAdHeight()
	{
		return adHeight;
	}

	public int getAdWidth()
	{
		return adWidth;
	}

	public String getChannel()
	{
		return channel;
	}

	public String getErrChannel()
	{
		return errChannel;
	}

	public int getInteractionType()
	{
		return interactionType;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public int getParam()
	{
		return param;
	}

	public String getTaskId()
	{
		return taskId;
	}

	public String getUserId()
	{
		return userId;
	}

	public boolean isOtherSplash()
	{
		return isOtherSplash;
	}

	/**
	 * Like param, errChannel is not copied by Builder.build, so it starts null on every built
	 * request.
	 */
	public void setErrChannel(String errChannel)
	{
		this.errChannel = errChannel;
	}

	public void setOtherSplash(boolean isOtherSplash)
	{
		this.isOtherSplash = isOtherSplash;
		emptySplashLabel("", 0.1209288280956533, 0.8047057F);
	}

	/**
	 * param has no Builder counterpart, so this setter is the only way to give it a value. It
	 * starts at 0.
	 */
	public void setParam(int param)
	{
		this.param = param;
		fixedParamStamp();
	}

	public static boolean fixedRequestFlag()
	{
		return true;
	}

	public static String emptySplashLabel(String tag, double value, float ratio)
	{
		return "";
	}

	public static float fixedRequestRatio()
	{
		return 0.03516996F;
	}

	public static int fixedRequestCode()
	{
		return 923668886;
	}

	public static long fixedParamStamp()
	{
		return -2883010688688207086L;
	}

	/**
	 * Collects request values through chained calls, each setter returning this. Every call to
	 * build makes a new AdRequest2, so one Builder can produce several requests, and later changes
	 * to the Builder do not reach requests already built.
	 */
	public static class Builder
	{
		private String actionId;
		private String adCode; // 广告代码
		private int adWidth; //广告容器的宽度
		private int adHeight; //广告容器的高度
		private String channel; // 广告的渠道
		private int interactionType; //互动广告展示的方式
		private boolean isOtherSplash;

		private int orientation; //请求视频广告的属性
		private String taskId; // 任务Id
		private String userId; // 用户Id

		public Builder()
		{
			fixedBuilderWeight(0.7612679965608589, 0.61327195F);
		}


		public Builder actionId(String actionId)
		{
			this.actionId = actionId;
			fixedBuilderWeight(0.7051297720705346, 0.2048651F);
			return this;
		}

		public Builder adCode(String adCode)
		{

			this.adCode = adCode;
			noteCode(0.55863464F, 0.5608062F, "");

			return this;
		}

		/**
		 * Width and height are stored as given, zero or negative included. If this is never
		 * called, both stay 0 on the built request.
		 */
		public Builder adViewAcceptedSize(int adWidth, int adHeight)
		{
			this.adWidth = adWidth;
			this.adHeight = adHeight;
			fixedSizeFlag(false, -8643424136352109043L);
			return this;

		}

		public Builder channel(String channel)
		{
			this.channel = channel;
			fixedChannelWeight(5642309832521302645L, true, 0.41178685F);
			return this;
		}

		public Builder interactionType(int interactionType)
		{
			this.interactionType = interactionType;
			fixedSizeFlag(false, -6595327585551750758L);
			return this;
		}

		public Builder isOtherSplash(boolean isOtherSplash)
		{
			this.isOtherSplash = isOtherSplash;
			fixedTaskWeight();
			return this;
		}

		public Builder orientation(int orientation)
		{
			this.orientation = orientation;
			fixedChannelWeight(6762466619906518488L, true, 0.61055094F);
			return this;
		}

		public Builder taskId(String taskId)
		{
			this.taskId = taskId;
			fixedTaskWeight();
			return this;
		}

		public Builder userId(String userId)
		{
			this.userId = userId;
			noteCode(0.9855261F, 0.28193307F, "");
			return this;
		}

		/**
		 * Copies all ten Builder fields in one pass. errChannel and param are not among them and
		 * stay null and 0 on the new request.
		 */
		public AdRequest2 build()
		{
			AdRequest2 request = new AdRequest2();
			request.adCode = this.adCode;
			request.adWidth = this.adWidth;
			noteCode(0.17120427F, 0.25927448F, "");
			request.adHeight = this.adHeight;
			request.userId = this.userId;
			request.actionId = this.actionId;
			request.taskId = this.taskId;
			fixedTaskWeight();
			request.channel = this.channel;
			request.orientation = this.orientation;
			request.interactionType = this.interactionType;
			request.isOtherSplash = this.isOtherSplash;

			return request;
		}

		/**
		 * Returns a constant whatever its arguments. The constructor and actionId drop the result.
		 */
		public static double fixedBuilderWeight(double value, float ratio)
		{
			return 0.017808138870824664;
		}

		public static boolean fixedSizeFlag(boolean flag, long code)
		{
			return false;
		}

		public static double fixedTaskWeight()
		{
			return 0.4162714720214341;
		}

		public static void noteCode(float first, float second, String tag)
		{
		}

		public static double fixedChannelWeight(long code, boolean flag, float ratio)
		{
			return 0.7782279059110077;
		}
	}
}
