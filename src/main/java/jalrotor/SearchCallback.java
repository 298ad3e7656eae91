package jalrotor;

import java.util.List;

import feature.configure.AccountEntry;

/**
 * Told how a search went: the symbol searched for, the state of the search, the messages that came
 * with the answer, and the limits that the answer names.
 */
public interface SearchCallback
{
	void onResult(String symbol, AccountSearchMgr$SearchResult result, List<AccountEntry> messages, int maxWagerAbs,
			String currencyPercent);
}
