package jfix;

import jalrotor.def.AccountSpec;

/**
 * One position of an account as a position response carries it: the contract id, the size and
 * the average cost.
 */
public class PositionData
{
	private final AccountSpec account;
	private final int conid;
	private final double position;
	private final double avgCost;

	public PositionData( AccountSpec account, int conid, double position, double avgCost)
	{
		this.account = account;
		this.conid = conid;
		this.position = position;
		this.avgCost = avgCost;
	}

	public AccountSpec getAccount() { return account; }

	public int getConid() { return conid; }

	public double getPosition() { return position; }

	public double getAvgCost() { return avgCost; }

	@Override
	public String toString()
	{
		return account + ":" + conid + "=" + position + "@" + avgCost;
	}
}
