package jclient;

/**
 * The account that a record listener follows changed: the account it followed and the one it
 * follows now (null for none).
 */
public class AccountChange
{
	private final String previousAccount;
	private final String account;

	public AccountChange(String previousAccount, String account) {
		this.previousAccount = previousAccount;
		this.account = account;
	}

	public String getPreviousAccount() {
		return previousAccount;
	}

	public String getAccount() {
		return account;
	}

	@Override
	public String toString() {
		return previousAccount + " -> " + account;
	}
}
