/*
 * Stores a balance taken from snapshots and pushes each change to observers. setBalance writes the
 * value under the object's lock and then calls refresh. refresh fires the observers and then, when
 * the client is running and cash subscriptions are enabled in its config, registers this entry
 * with the cash subscriber.
 */
package talrenex;

import brokerage.BalanceVisitor;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jutils.Log;
import jutils.Observable2;
import jutils.Observer2;

/**
 * Holds the balance of one cash holding and notifies listeners when it changes.
 */
public class CashBalance extends AbstractBalanceEntry {
	private double balance;
	private final Observable2<CashBalance> listeners = new Observable2<CashBalance>();

	@Override
	public double getBalance() {
		return balance;
	}

	private static boolean isRealTimeEnabled() {
		return ClientApp.isRunning();
	}

	private static ClientApp getSession() {
		return ClientApp.getInstance();
	}


	public CashBalance(AccountSpec account, String currency) {
		super(account, currency);
	}

	@Override
	public void addListener(Observer2<CashBalance> observer) {
		listeners.add(observer);
	}

	@Override
	public void removeListener(Observer2<CashBalance> observer) {
		listeners.remove(observer);
	}

	/**
	 * Observers are notified before the subscription attempt, and every refresh repeats that
	 * attempt.
	 */
	public void refresh() {
		listeners.fire();
		subscribe();
	}

	public boolean hasListeners() {
		return listeners.hasObservers();
	}

	public void setBalance(double newBalance) {

		// The debug log runs before the assignment, so describeBalance still shows the old balance
		// next to newBalance.
		if (getSession().isDebug()) {
			Log.log("CashBalance-Balance from snapshot: " + describeBalance() + "; newBalance=" + newBalance);
		}

		synchronized (this) {
			this.balance = newBalance;
		}

		this.refresh();
	}

	private String describeBalance() {
		return "account=" + getAccount() + " currency=" + getCurrency() + " balance="
				+ getBalance();
	}


	/**
	 * Both checks must pass; if the client is not running or the config disables cash
	 * subscriptions, nothing is registered.
	 */
	private void subscribe() {
		boolean applySupported = isRealTimeEnabled();
		if (!applySupported) {
			return;
		}
		final ClientApp session = getSession();
		final boolean rcSubscribe = session.getConfig().isCashSubscriptionEnabled();
		if (!rcSubscribe) {
			return;
		}
		session.getSubscriptions().getCashSubscriber().subscribe(this);
	}

	public void accept(BalanceVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ": " + describeBalance();
	}


}
