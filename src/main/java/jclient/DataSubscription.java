package jclient;

/**
 * One of the session's data subscriptions (such as the issuer fundamentals): whether the user
 * holds it, as the server last said, and the key of the SSO page where it is requested.
 */
public class DataSubscription {
	private final String ssoKey;
	private volatile boolean subscribed;

	public DataSubscription(String ssoKey) {
		this.ssoKey = ssoKey;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	public String getSsoKey() {
		return ssoKey;
	}

	/** Whether the user may ask for it: not held yet, and the session may change what it holds. */
	public boolean canSubscribe() {
		return !subscribed && !ClientApp.isReadOnlyMode();
	}
}
