package feature.fx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.def.AccountSpec;

import jutils.Log;

/**
 * The account and portfolio an FX window trades for. The activity filters of the window match
 * records against it and follow it until it is closed.
 */
public class Feed {

	private final String m_account;
	private final String m_portfolioKey;
	private final List<FeedCloseListener> m_listeners = new CopyOnWriteArrayList<>();

	public Feed(String account, String portfolioKey) {
		m_account = account;
		m_portfolioKey = portfolioKey;
	}

	public String getAccount() {
		return m_account;
	}

	public void addListener(FeedCloseListener listener) {
		m_listeners.add(listener);
	}

	public void removeListener(FeedCloseListener listener) {
		m_listeners.remove(listener);
	}

	public boolean matchesAccount(String accountId) {
		return Log.isEqual(m_account, accountId);
	}

	public boolean matchesAccount(AccountSpec account) {
		return account != null && matchesAccount(account.getAccountCode());
	}

	public boolean isSelectedPortfolio(String portfolioKey) {
		return m_portfolioKey != null && m_portfolioKey.equals(portfolioKey);
	}

	/** Tells every following filter that the feed is gone; each removes itself. */
	public void close() {
		for (FeedCloseListener listener : m_listeners) {
			listener.feedClosed(this);
		}
	}
}
