package talrenex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

/**
 * Keeps the cash balances that asked for real-time updates and hands each the cash balance that the
 * account updates report for its account and currency.
 */
public class CashSubscriber {
	private final Map<String, CashBalance> subscribed = new ConcurrentHashMap<String, CashBalance>();

	/** The balance follows the account updates from now on; subscribing again changes nothing. */
	public void subscribe(CashBalance balance) {
		subscribed.put(CashBalanceStore.key(balance.getAccount().getName(), balance.getCurrency()), balance);
	}

	public void unsubscribe(CashBalance balance) {
		subscribed.remove(CashBalanceStore.key(balance.getAccount().getName(), balance.getCurrency()), balance);
	}

	/** An account update reported the cash balance of the account in the currency. */
	public void update(AccountSpec account, String currency, double cashBalance) {
		CashBalance balance = subscribed.get(CashBalanceStore.key(account.getName(), currency));
		if (balance != null) {
			balance.setBalance(cashBalance);
		}
	}
}
