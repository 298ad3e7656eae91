package talrenex;

import jalrotor.def.AccountSpec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cash balances of the session, one for each account and currency, made when first asked for.
 */
public class CashBalanceStore {
	private final Map<String, CashBalance> balances = new ConcurrentHashMap<String, CashBalance>();

	public AbstractBalanceEntry get(AccountSpec account, String currency) {
		return balances.computeIfAbsent(key(account.getName(), currency), k -> new CashBalance(account, currency));
	}

	static String key(String account, String currency) {
		return account + '/' + currency;
	}
}
