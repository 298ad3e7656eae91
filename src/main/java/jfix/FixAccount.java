package jfix;

/**
 * An account that clearing settings offer: its code and the clearing account it books to.
 */
public class FixAccount
{
	private final String account;
	private final String clearingAccount;

	public FixAccount( String account, String clearingAccount)
	{
		this.account = account;
		this.clearingAccount = clearingAccount;
	}

	public String getAccount() { return account; }

	public String getClearingAccount() { return clearingAccount; }

	@Override
	public String toString()
	{
		return account;
	}
}
