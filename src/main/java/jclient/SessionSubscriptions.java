package jclient;

import talrenex.CashSubscriber;

/**
 * The subscriptions of the session to the server's real-time data, by kind.
 */
public class SessionSubscriptions {
	private final CashSubscriber cashSubscriber = new CashSubscriber();

	/** The cash balances that follow the account updates. */
	public CashSubscriber getCashSubscriber() {
		return cashSubscriber;
	}
}
