package jclient;

import jalrotor.def.AccountSpec;

/**
 * A model row that an account's row builder adds under the account: its spec names the account
 * and the model.
 */
public class AccountRowNode extends ModelRow
{
	/**
	 * @param owner the portfolio table that the row belongs to
	 */
	public AccountRowNode(Object owner, String modelName, AccountSpec spec) {
		super(owner, modelName, spec);
	}
}
