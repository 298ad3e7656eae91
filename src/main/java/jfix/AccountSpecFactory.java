package jfix;

import jalrotor.def.AccountSpec;

/**
 * Builds account specs from the codes an account message carries.
 */
public final class AccountSpecFactory
{
	private AccountSpecFactory() {}

	/**
	 * The spec of the linked account when a link code is given, else of the alias; with a model,
	 * the spec of that model of the account. NONE when neither code is given.
	 */
	public static AccountSpec create( String alias, String linkedCode, String model)
	{
		String code = linkedCode != null ? linkedCode : alias;

		if (code == null)
		{
			return AccountSpec.NONE;
		}

		return model == null ? new AccountSpec( code) : new AccountSpec( code, model);
	}

	/**
	 * The text of an allocation to a group: the group's display name, followed by the model of the
	 * spec when it names one.
	 */
	public static String describeGroup( String group, AccountSpec spec)
	{
		String name = AccountSpec.displayName( group);
		return spec != null && spec.hasModel() ? name + " " + spec.getModel() : name;
	}
}
