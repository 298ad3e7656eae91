package jalrotor.trades;

/**
 * The trades that the server mode keeps for one account, under the account's code.
 */
public class AccountTrade {
	private final String account;

	public AccountTrade(String account) {
		this.account = account;
	}

	public String getAccount() {
		return account;
	}
}
