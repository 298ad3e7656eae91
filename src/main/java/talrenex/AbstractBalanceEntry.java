/*
 * Base for a cash balance keyed by an account and a currency, both fixed at construction.
 * Subclasses supply the balance value and the observer registration. toMarketRules wraps whatever
 * getBalance returns in TickRules.
 */
package talrenex;

import jalrotor.def.AccountSpec;

import jmarketrules.PriceRules;
import jmarketrules.TickRules;

import jutils.Observer2;

/**
 * Cash balance of an account in one currency.
 */
public abstract class AbstractBalanceEntry implements BalanceKey {

	private final AccountSpec account;
	private final String currency;

	public AccountSpec getAccount() {
		return account;
	}

	@Override
	public String getCurrency() {
		return currency;
	}

	public abstract double getBalance();

	public abstract void addListener(Observer2<CashBalance> observer);

	public abstract void removeListener(Observer2<CashBalance> observer);

	@Override
	public PriceRules toMarketRules() {
		// getBalance is read on each call, so the rules reflect the subclass's value at that
		// moment and are never cached here.
		return new TickRules(getBalance());
	}

	public AbstractBalanceEntry(AccountSpec account, String currency) {
		this.account = account;
		this.currency = currency;
	}
}
