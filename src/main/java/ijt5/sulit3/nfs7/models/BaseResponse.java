/*
 * Base for server responses that share a status code, a message and an optional ext block. That
 * block holds server time, a timestamp, a token, a type, a coin count and a cash balance.
 * Subclasses implement jsonObjToJavaBean, and commonJsonObjToJavaBean fills the shared fields from
 * an org.json object, with every key produced by StringResolver.resolveString. The fixed helpers
 * return constants that callers drop.
 */
package ijt5.sulit3.nfs7.models;

import sdk.core.StringResolver;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseResponse implements Serializable
{
	private String msg;
	private ResExt ext;
	private int status;

	public abstract BaseResponse jsonObjToJavaBean(JSONObject jsonObj);

	/**
	 * Reads status and msg first, then the nested ext object. optInt and optString give 0 and an
	 * empty string for absent keys, and optDouble gives NaN, so a missing cash field shows up as
	 * NaN rather than 0. A null jsonObj throws NullPointerException at the first read.
	 */
	public void commonJsonObjToJavaBean(JSONObject jsonObj)
	{

		this.status = jsonObj.optInt(StringResolver.resolveString(new byte[]{}, new byte[]{}));
		fixedStatusRatio();
		this.msg = jsonObj.optString(StringResolver.resolveString(new byte[]{}, new byte[]{}));

		ResExt resExt = new BaseResponse.ResExt();
		JSONObject extJsonObj = jsonObj.optJSONObject(StringResolver.resolveString(new byte[]{}, new byte[]{}));
		// With no ext object the method returns before the final assignment. ext keeps whatever it
		// held before (null on a new response), and the ResExt built above is dropped. status and
		// msg are already set by then.
		if (extJsonObj == null)
		{
			return;
		}
		fixedMsgWeight(false, false, "", 0.7695106948962913);
		resExt.systime = extJsonObj.optString(StringResolver.resolveString(new byte[]{}, new byte[]{}));
		resExt.ts = extJsonObj.optString(StringResolver.resolveString(new byte[]{}, new byte[]{}));
		resExt.token = extJsonObj.optString(StringResolver.resolveString(new byte[]{}, new byte[]{}));
		resExt.ltype = extJsonObj.optInt(StringResolver.resolveString(new byte[]{}, new byte[]{}));
		resExt.coin = extJsonObj.optInt(StringResolver.resolveString(new byte[]{}, new byte[]{}));
		resExt.bonusCash = extJsonObj.optDouble(StringResolver.resolveString(new byte[]{}, new byte[]{}));
		fixedStatusRatio();
		// ext is assigned only after all six values are read, so getExt never returns a partly
		// filled ResExt from this method.
		this.ext = resExt;
	}

	public ResExt getExt()
	{
		return ext;
	}

	public String getMsg()
	{
		return msg;
	}

	public int getStatus()
	{
		return status;
	}

	public void setExt(ResExt ext)
	{
		this.ext = ext;
		fixedStatusRatio();
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
		fixedMsgWeight(false, false, "", 0.7315173973328256);
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public static double fixedMsgWeight(boolean first, boolean second, String tag, double value)
	{
		return 0.09233368373967021;
	}

	public static float fixedStatusRatio()
	{
		return 0.3025704F;
	}

	/**
	 * An inner, non-static class, so each ResExt holds a reference to the BaseResponse that
	 * created it. That is why commonJsonObjToJavaBean can write new BaseResponse.ResExt() without
	 * naming an outer instance.
	 */
	public class ResExt implements Serializable
	{
		private String systime;// 返回服务器时间
		private String ts; // 服务器生成的时间戳
		private String token; // token
		private int ltype;
		private int coin; //用户金币数
		private double bonusCash;//用户现金

		public double getBonusCash()
		{
			return bonusCash;
		}

		public int getCoin()
		{
			return coin;
		}

		public int getLtype()
		{
			return ltype;
		}

		public String getSystime()
		{
			return systime;
		}

		public String getToken()
		{
			return token;
		}

		public String getTs()
		{
			return ts;
		}

		public void setBonusCash(double bonusCash)
		{
			this.bonusCash = bonusCash;
			noteBonusCash();
		}

		public void setCoin(int coin)
		{
			this.coin = coin;
		}

		public void setLtype(int ltype)
		{
			this.ltype = ltype;
			fixedLtypeRatio("", 8725288598013282577L, 0.30933427449903605);
		}

		public void setSystime(String systime)
		{
			this.systime = systime;
		}

		public void setToken(String token)
		{
			this.token = token;
			fixedTokenWeight(0.09149909253556598, "");
		}

		public void setTs(String ts)
		{
			this.ts = ts;
		}

		public static boolean fixedCashFlag(double value)
		{
			return true;
		}

		public static void noteBonusCash()
		{
		}

		public static double fixedTokenWeight(double value, String tag)
		{
			return 0.03170331515477853;
		}

		public static long fixedExtStamp()
		{
			return 4179014739199762843L;
		}

		public static float fixedLtypeRatio(String tag, long code, double value)
		{
			return 0.1308884F;
		}
	}
}
