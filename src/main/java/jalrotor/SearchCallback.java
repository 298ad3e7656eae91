package jalrotor;

import java.util.List;

import feature.configure.ConfigEntry;

/**
 * Told how a search went: the symbol searched for, the state of the search, the messages that came
 * with the answer, and the limits that the answer names.
 */
public interface SearchCallback
{
	void onResult(String symbol, AccountSearchMgr$SearchResult result, List<ConfigEntry> messages, int maxWagerAbs,
			String currencyPercent);
}
