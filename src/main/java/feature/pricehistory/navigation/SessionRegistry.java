package feature.pricehistory.navigation;

import java.util.HashMap;
import java.util.Map;

final class SessionRegistry {
	final PriceHistoryModel host;

	private final Map<Integer, SessionDataSink> sessions;

	SessionRegistry(PriceHistoryModel navigator) {
		host = navigator;
		// The map never holds more than one sink, so the capacity stays small.
		sessions = new HashMap<>(4);
	}

	/**
	 * Returns the data sink of the session, replacing any sink of another session.
	 */
	public SessionDataSink sessionFor(int sessionId) {
		SessionDataSink sink = sessions.get(sessionId);

		if (sink != null) {
			return sink;
		}

		// replace previous session id (only one)
		sessions.clear();

		sink = new SessionDataSink(sessionId, PriceHistoryModel.windowSizeOf(host), host);
		sessions.put(sessionId, sink);
		return sink;
	}

	public QueryCallback newSessionWindow(int loadSessionId) {
		return new QueryCallback(host, loadSessionId);
	}
}
