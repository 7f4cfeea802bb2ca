/*
 * Pairs the common status, message and ext fields inherited from BaseResponse with an
 * AttributionModel holding two integers, turn and interval. The model reaches the response through
 * setModel, and its values come from the model's own setters. Each setter stores its value and
 * passes constants to a helper that either does nothing or returns a constant that is dropped.
 */
package ijt5.sulit3.nfs7.models;

import org.json.JSONObject;

public class AttributionResponse extends BaseResponse
{
	private AttributionModel model;

	@Override
	public BaseResponse jsonObjToJavaBean(JSONObject jsonObj)
	{
		return null;
	}

	public AttributionModel getModel()
	{
		return model;
	}

	public void setModel(AttributionModel model)
	{
		this.model = model;
		fixedModelFlag(4250824699230125584L);
	}

	/**
	 * Returns false for every seed, and setModel drops the result.
	 */
	public static boolean fixedModelFlag(long seed)
	{
		return false;
	}

	/**
	 * An inner, non-static class, so creating one needs an enclosing AttributionResponse instance,
	 * as in response.new AttributionModel(). Both fields start at 0.
	 */
	public class AttributionModel
	{
		private int turn;
		private int interval;

		public int getInterval()
		{
			return interval;
		}

		public int getTurn()
		{
			return turn;
		}

		public void setInterval(int interval)
		{
			this.interval = interval;
			fixedIntervalRatio(false, 0.5192680004996704, true, 0.9702996136055687);
		}

		public void setTurn(int turn)
		{
			this.turn = turn;
			noteTurn(-5629233081303118744L, "", 1460767502, "");
		}

		public static float fixedIntervalRatio(boolean first, double firstValue, boolean second, double secondValue)
		{
			return 0.5426265F;
		}

		public static float fixedTurnRatio(double value, String tag)
		{
			return 0.2873466F;
		}

		public static void noteTurn(long code, String tag, int count, String extra)
		{
		}

		public static int fixedTurnCode(boolean flag, String tag, long code, double value)
		{
			return 476770497;
		}

		public static float fixedAttributionRatio(long code, int count)
		{
			return 0.81731606F;
		}
	}
}
