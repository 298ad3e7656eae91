package jclient;

import jalrotor.def.AccountSpec;

/**
 * A row that heads the rows of an account in the account portfolio, such as the root of its
 * models.
 */
public class AccountRow extends GroupRow
{
	private final boolean sub;

	/**
	 * @param owner the portfolio table that the row belongs to
	 * @param sub true for the row of an account that stands under another row
	 */
	public AccountRow(Object owner, String label, AccountSpec spec, String key, boolean sub) {
		super(owner, label, spec, key, false);
		this.sub = sub;
	}

	/**
	 * True when the row stands under another row rather than at the top of the table.
	 */
	public boolean isSub() {
		return sub;
	}
}
