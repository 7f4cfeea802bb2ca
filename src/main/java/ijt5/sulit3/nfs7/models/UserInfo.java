/*
 * Holds a user's id, new-member flag, coin count and registration time for display. The setters
 * store values without checks.
 */
package ijt5.sulit3.nfs7.models;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * 用于展示用户信息的类
 */

public class UserInfo implements Serializable
{
	private String id;
	private boolean isNewMember;
	private int coin;
	private Date registTime;

	public int getCoin()
	{
		return coin;
	}

	public String getId()
	{
		return id;
	}

	public Date getRegistTime()
	{
		return registTime;
	}

	public boolean isNewMember()
	{
		return isNewMember;
	}

	public void setCoin(int coin)
	{
		// Any int, negative included, is kept. fixedCoinStamp's constant result is dropped.
		this.coin = coin;
		fixedCoinStamp();
	}

	public void setId(String id)
	{
		this.id = id;
		fixedIdWeight(8242851552726363971L, false);
	}

	public void setNewMember(boolean newMember)
	{
		isNewMember = newMember;
	}

	public void setRegistTime(Date registTime)
	{
		// Stores the caller's Date object itself, so later changes to that Date also change what
		// getRegistTime returns.
		this.registTime = registTime;
	}

	public static long fixedCoinStamp()
	{
		return 1249730090494190567L;
	}

	public static double fixedIdWeight(long code, boolean flag)
	{
		return 0.6859110679222995;
	}
}
