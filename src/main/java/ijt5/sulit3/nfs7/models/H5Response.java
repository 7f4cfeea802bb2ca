/*
 * Holds a response whose model is a list of H5GameData entries, on top of BaseResponse's status,
 * message and ext. Each entry has an ad link, a click rate and an automatic refresh value. H5Model
 * and H5GameData are static nested classes, so they can be created without a response instance.
 * The static helpers either do nothing or return constants, and the setters ignore their results.
 */
package ijt5.sulit3.nfs7.models;

import java.util.List;

import org.json.JSONObject;

public class H5Response extends BaseResponse
{
	private H5Model model;

	@Override
	public BaseResponse jsonObjToJavaBean(JSONObject jsonObj)
	{
		return null;
	}

	public H5Model getModel()
	{
		return model;
	}

	public void setModel(H5Model model)
	{
		this.model = model;
	}

	public static long fixedResponseStamp()
	{
		return 8822710394508326465L;
	}

	public static float fixedGameWeight(int index, String name, float base)
	{
		return 0.913748F;
	}

	public static int fixedGameCode(float rate, String name, boolean enabled)
	{
		return -604447196;
	}

	public static float fixedLinkRatio(String link)
	{
		return 0.824565F;
	}

	public static String emptyGameLabel(String name, float rate, boolean enabled, double scale)
	{
		return "";
	}

	public static class H5Model
	{
		/**
		 * Null until setData runs. The list is stored by reference, so getData returns the very
		 * list passed in, and adding or removing entries through it changes the model.
		 */
		private List<H5GameData> data;

		public List<H5GameData> getData()
		{
			return data;
		}

		public void setData(List<H5GameData> data)
		{
			this.data = data;
			fixedDataWeight();
		}

		public static double fixedDataWeight()
		{
			return 0.12560868946277903;
		}

		public static boolean fixedDataFlag()
		{
			return false;
		}
	}

	/**
	 * Each field starts at null or 0 and changes only through its setter. setAdLink and
	 * setAutomaticRefresh also call noteGameChange, whose empty body leaves the stored values as
	 * set.
	 */
	public static class H5GameData
	{
		private String adLink;
		private int emulatorClickRate; // 点击率
		private int automaticRefresh;

		public String getAdLink()
		{
			return adLink;
		}

		public int getAutomaticRefresh()
		{
			return automaticRefresh;
		}

		public int getEmulatorClickRate()
		{
			return emulatorClickRate;
		}

		public void setAdLink(String adLink)
		{
			this.adLink = adLink;
			noteGameChange(6397714990303259233L, -1473139655, -4707185528286576231L, 5806353920280913392L);
		}

		public void setAutomaticRefresh(int automaticRefresh)
		{
			this.automaticRefresh = automaticRefresh;
			noteGameChange(-4388134341930854094L, -1604896184, 2941874241763238755L, -685990629036031072L);
		}

		public void setEmulatorClickRate(int emulatorClickRate)
		{
			this.emulatorClickRate = emulatorClickRate;
		}

		public static float fixedClickRatio(double rate, boolean enabled)
		{
			return 0.72972405F;
		}

		public static void noteGameChange(long first, int flags, long second, long third)
		{
		}

		public static double fixedRefreshRatio(int count)
		{
			return 0.8431909881203621;
		}

		public static double fixedAdLinkWeight()
		{
			return 0.3084816654478463;
		}
	}
}
