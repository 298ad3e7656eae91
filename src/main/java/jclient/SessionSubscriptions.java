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

	/** What the session's newswire subscriptions allow. */
	public static class SubscriptionService {
		/** Whether the source may be read for the capability: subscribed and supplying it. */
		public boolean isAllowed(feature.rss.newswire.NewswireSource source, feature.rss.newswire.SourceCapability capability) {
			return source.isSubscribed() && source.matches(capability);
		}
	}

	private final SubscriptionService subscriptionService = new SubscriptionService();

	public SubscriptionService getSubscriptionService() {
		return subscriptionService;
	}

	private final DataSubscription issuerFundamentals = new DataSubscription("IssuerFundamentals");

	/** The subscription to the issuers' fundamentals (the bond issuer columns). */
	public DataSubscription getIssuerFundamentals() {
		return issuerFundamentals;
	}
}
