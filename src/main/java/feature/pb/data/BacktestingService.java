package feature.pb.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The session's backtesting service: it keeps what was fetched for each template (the template
 * itself, its backtest results and its summaries) under the template's build key, so that a
 * changed or deleted template drops them all.
 */
public class BacktestingService {
	private final Cache cache = new Cache();

	public Cache getCache() {
		return cache;
	}

	/**
	 * The fetched templates, results and summaries, each by template build key.
	 */
	public static class Cache {
		private final Map<String, BacktestingToolTemplate> templates = new ConcurrentHashMap<String, BacktestingToolTemplate>();
		private final Map<String, Object> results = new ConcurrentHashMap<String, Object>();
		private final Map<String, Object> summaries = new ConcurrentHashMap<String, Object>();

		public Map<String, BacktestingToolTemplate> getTemplates() {
			return templates;
		}

		public Map<String, Object> getResults() {
			return results;
		}

		public Map<String, Object> getSummaries() {
			return summaries;
		}
	}
}
