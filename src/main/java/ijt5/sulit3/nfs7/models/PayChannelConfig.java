/*
 * Stores the chosen payment channel as an int, which starts at -1 until setPayChannel is called.
 * The setter accepts any value, including -1 to return to the unset state. The static helpers
 * return fixed results and read no state.
 */
package ijt5.sulit3.nfs7.models;

//管理支付渠道设置
public class PayChannelConfig
{
	/****
	 * 当前选中的支付渠道，默认为未设置
	 */
	private int payChannel = -1;

	public int getPayChannel()
	{
		return payChannel;
	}

	public void setPayChannel(int payChannel)
	{
		this.payChannel = payChannel;
	}

	public static boolean fixedRateFlag(double rate)
	{
		return false;
	}

	public static boolean fixedPayFlag()
	{
		return false;
	}

	public static boolean fixedChannelFlag(int channel, float rate, String tag)
	{
		return false;
	}

	public static long fixedChannelStamp(String tag)
	{
		return -6835965118557162388L;
	}
}
