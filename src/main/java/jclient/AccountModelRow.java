package jclient;

import jalrotor.def.AccountSpec;

/**
 * The row of a model under one tab (sub-account) of an account in the account portfolio.
 */
public class AccountModelRow extends ModelRow
{
	/**
	 * @param owner the portfolio table that the row belongs to
	 */
	public AccountModelRow(Object owner, String modelId, AccountSpec spec) {
		super(owner, modelId, spec);
	}
}
