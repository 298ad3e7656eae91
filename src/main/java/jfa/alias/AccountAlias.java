package jfa.alias;

/**
 * An alias the user gave an account: a_11() is the account id, c_3() the alias (empty when none).
 */
public class AccountAlias
{
	private final String account;
	private final String alias;

	public AccountAlias( String account, String alias)
	{
		this.account = account;
		this.alias = alias == null ? "" : alias;
	}

	/** The account id. */
	public String a_11() { return account; }

	/** The alias. */
	public String c_3() { return alias; }

	public String getAccount() { return account; }

	public String getAlias() { return alias; }

	@Override
	public String toString()
	{
		return alias.length() == 0 ? account : alias;
	}
}
