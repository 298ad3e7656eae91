package jclient;

import jalrotor.def.AccountSpec;

/**
 * The row of one model of an account in the account portfolio: a group row, keyed by the model's
 * name, over the positions that the account holds in the model.
 */
public class ModelRow extends GroupRow
{
	private final String modelName;

	/**
	 * @param owner the portfolio table that the row belongs to
	 */
	public ModelRow(Object owner, String modelName, AccountSpec spec) {
		super(owner, modelName, spec, modelName, false);
		this.modelName = modelName;
	}

	/** The row of an account, found under the account's code. */
	public ModelRow(Object owner, feature.configure.AccountEntry account) {
		this(owner, account.account(), new AccountSpec(account.account()));
	}

	public String getModelName() {
		return modelName;
	}

	/**
	 * Fills the row once it stands in the table: its totals over the rows below it, and its
	 * state.
	 */
	public void initialize() {
		recalculate();
		refresh();
	}
}
