package twslaunch.jutils;

/**
 * An exchange and the account used on it (first: the exchange, second: the account).
 */
public class ExchangeAccount extends StringPair {
	public ExchangeAccount() {
	}

	public ExchangeAccount(String exchange, String account) {
		super(exchange, account);
	}

	public String getExchange() {
		return first;
	}

	public String getAccount() {
		return second;
	}
}
