package jclient;

import jalrotor.def.AccountSpec;

/**
 * The row of a model on a model portfolio page: it hangs under the root row of the account's
 * models, is found under the model's name, and sums up the allocation rows of the model.
 */
public class ModelNode extends GroupRow
{
	/**
	 * @param owner the portfolio page that the row belongs to
	 * @param model the name of the model, which the row shows and is found under
	 * @param summary whether the row only shows totals
	 * @param spec the account and model
	 */
	public ModelNode(Object owner, String model, boolean summary, AccountSpec spec) {
		super(owner, model, spec, model, summary);
	}
}
