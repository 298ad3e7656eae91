/*
 * Computes a cash balance from the session's portfolio cash data instead of relying only on the
 * stored value. It registers itself with the portfolio while it has observers: the first observer
 * added registers it as an account listener or a group listener, and removing the last observer
 * unregisters it as both. A portfolio update for this account and currency calls refresh, which
 * notifies the observers.
 */
package talrenex;

import jalrotor.CurrencyValue;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jutils.Log;
import jutils.Observer2;

import trader.cache.GroupCash;
import trader.common.data.PortfolioCashListener;

/**
 * Portfolio-related trackable cash.
 * 
 */
public class PortfolioCashBalance extends CashBalance implements PortfolioCashListener {

	private final ClientApp session = ClientApp.getInstance();

	public PortfolioCashBalance(AccountSpec account, String currency) {
		super(account, currency);
	}

	@Override
	public synchronized void addListener(Observer2<CashBalance> observer) {
		// Portfolio registration happens only when the first observer arrives. The current-account
		// check comes first, and an account that is neither current nor a group is not registered.
		if (!this.hasListeners()) {
			if (Log.equal(this.getAccount(), session.currentAccount())) {
				session.getPortfolio().addListener(this);
			} else if (this.getAccount().isGroup()) {
				session.getPortfolio().addGroupListener(this);
			}
		}
		super.addListener(observer);
	}

	@Override
	public synchronized void removeListener(Observer2<CashBalance> observer) {
		super.removeListener(observer);
		if (this.hasListeners()) {
			return;
		}
		// Both listener kinds are removed regardless of which one was added.
		session.getPortfolio().removeListener(this);
		this.session.getPortfolio().removeGroupListener(this);
	}

	@Override
	public double getBalance() {
		// Outside the session's current group, the value stored by setBalance is returned.
		if (Log.sameText(this.getAccount().getGroupName(), session.getCurrentGroup())) {
			if (Log.equal(this.getAccount(), session.currentAccount())) {
				final CurrencyValue exposureMap = session.getPortfolio().getCashData()
						.getCash(getCurrency());
				// Missing or invalid values count as 0. For a tracked account, snapshot 1000 plus
				// pending 50 plus reserved 20 gives 1070; for an untracked one the result is just
				// 1000.
				double fromSnapshot = exposureMap == null ? 0 : Log.isValid(exposureMap.getValue()) ? exposureMap.getValue() : 0;
				if (!this.isTracked()) {
					return fromSnapshot;
				}
				final CurrencyValue addValue = session.getPortfolio().getCashData().getPending()
						.get(getCurrency());
				fromSnapshot += (addValue == null) ? 0 : Log.isValid(addValue.getValue()) ? addValue.getValue() : 0;
				final CurrencyValue reserveValue = session.getPortfolio().getCashData().getReserved()
						.get(getCurrency());
				fromSnapshot += (reserveValue == null) ? 0 : Log.isValid(reserveValue.getValue()) ? reserveValue.getValue() : 0;
				return fromSnapshot;
			} else {
				GroupCash group = this.session.getPortfolio().getCashData().getGroup(this.getAccount().getGroupName());
				// Without group cash data, a valid account cash value is used and otherwise the
				// stored balance. Inside a group, a missing or invalid value yields 0 instead.
				if (group == GroupCash.EMPTY) {
					return this.session.getPortfolio().getCashData()
							.getAccountCash(this.getAccount().getCode(), getCurrency(), true) == null ? super.getBalance()
							: Log.isValid(this.session.getPortfolio().getCashData()
									.getAccountCash(this.getAccount().getCode(), getCurrency(), true).getValue()) ? this.session.getPortfolio()
									.getCashData().getAccountCash(this.getAccount().getCode(), getCurrency(), true).getValue() : super.getBalance();
				} else {
					return this.session.getPortfolio().getCashData().getGroup(this.getAccount().getGroupName())
							.getAccountCash(this.getAccount().getCode(), getCurrency(), true) == null ? 0
							: Log.isValid(this.session.getPortfolio().getCashData().getGroup(this.getAccount().getGroupName())
							.getAccountCash(this.getAccount().getCode(), getCurrency(), true).getValue()) ? this.session.getPortfolio()
							.getCashData().getGroup(this.getAccount().getGroupName()).getAccountCash(this.getAccount().getCode(), getCurrency(), true).getValue() : 0;
				}
			}
		} else {
			return super.getBalance();
		}
	}

	/**
	 * Only the SUMMARY account can be tracked, and only when the portfolio state's account code is
	 * trackable.
	 */
	private boolean isTracked() {
		return AccountSpec.SUMMARY.equals(this.getAccount()) ? jfix.AccountRecord.isTrackable(this
				.session.getPortfolio().getState().getAccountCode()) : false;
	}

	@Override
	public void refresh2() {
		this.refresh();
	}

	@Override
	public void onUpdate(CurrencyValue value) {
		// Updates for any other account or currency are ignored.
		if (Log.equal(value.getAccount(), this.getAccount())) {
			if (Log.sameText(value.getCurrency(), this.getCurrency())) {
				refresh();
			}
		}
	}

}
