package jclient;

import jalrotor.def.AccountSpec;

/**
 * A labelled row of a portfolio page that sums up the rows under it, such as the root row of an
 * account's models or the core row of an account. It is found in its model under its key. A
 * summary row only shows totals: percentages of it do not apply.
 */
public class GroupRow extends Row
{
	private final String label;
	private final boolean summary;

	/**
	 * @param owner the portfolio page that the row belongs to
	 * @param label the text that the row shows
	 * @param spec the account or model that the row sums up
	 * @param key the name that the row is found under
	 * @param summary whether the row only shows totals
	 */
	public GroupRow(Object owner, String label, AccountSpec spec, String key, boolean summary) {
		super(owner, spec);
		this.label = label;
		this.summary = summary;
		setIdentity(key);
	}

	@Override
	public String getLabel() {
		return label;
	}

	public boolean isSummary() {
		return summary;
	}

	/**
	 * Works out the row's totals again after the values of the rows under it changed.
	 */
	public void recalculate() {
		updateTotals();
	}

	/**
	 * Brings the row and the groups under it up to date.
	 */
	public void refresh() {
		refreshState();
	}

	@Override
	public String toString() {
		return label;
	}
}
