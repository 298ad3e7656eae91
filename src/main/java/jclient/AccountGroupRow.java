package jclient;

import jalrotor.def.AccountSpec;

import jtable.row.AccountSummaryLookup;

import talrenex.AccountTradingSummary;

/**
 * The row of one tab (sub-account) of an account in the account portfolio, over the model rows
 * of that tab. Percentages of it are measured against the account's own summary.
 */
public class AccountGroupRow extends GroupRow
{
	/**
	 * @param owner the portfolio table that the row belongs to
	 * @param tabName the tab's name, which the row shows and is found under
	 * @param summary whether the row only shows totals
	 */
	public AccountGroupRow(Object owner, String tabName, boolean summary, AccountSpec spec) {
		super(owner, tabName, spec, tabName, summary);
	}

	/**
	 * @return the trading summary of the row's account, or null while none is known
	 */
	public AccountTradingSummary getAccountData() {
		return AccountSummaryLookup.find(getSpec());
	}
}
