package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * The value of a model's item in the account selector: the model's spec.
 */
class ModelComboItem
{
	private final AccountSpec spec;

	ModelComboItem(AccountSpec spec)
	{
		this.spec = spec;
	}

	AccountSpec spec()
	{
		return spec;
	}

	@Override
	public String toString()
	{
		return spec.getModel();
	}
}
