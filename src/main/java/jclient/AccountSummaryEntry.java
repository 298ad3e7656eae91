package jclient;

import java.util.ArrayList;
import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * The summary that the server reports for an account in one batch: its net liquidation value
 * and its cash. A value that the batch did not hold is NaN and is not passed on as a part.
 */
public class AccountSummaryEntry extends AccountUpdate
{
	public static final String NET_LIQUIDATION = "NetLiquidation";
	public static final String CASH = "CASH";

	private double netLiquidation = Double.NaN;
	private double cash = Double.NaN;

	public AccountSummaryEntry(AccountSpec spec) {
		super(spec, NET_LIQUIDATION, null, null);
	}

	public void setNetLiquidation(double value) {
		netLiquidation = value;
	}

	public void setCash(double value) {
		cash = value;
	}

	/**
	 * The net liquidation value as text, or null when the batch held none.
	 */
	@Override
	public String getValue() {
		return Double.isNaN(netLiquidation) ? null : String.valueOf(netLiquidation);
	}

	/**
	 * One update for each value that the batch held, named as the server names it.
	 */
	@Override
	public List<AccountUpdate> parts() {
		List<AccountUpdate> parts = new ArrayList<AccountUpdate>(2);
		if (!Double.isNaN(netLiquidation)) {
			parts.add(new AccountUpdate(getSpec(), NET_LIQUIDATION, String.valueOf(netLiquidation), null));
		}
		if (!Double.isNaN(cash)) {
			parts.add(new AccountUpdate(getSpec(), CASH, String.valueOf(cash), null));
		}
		return parts;
	}
}
