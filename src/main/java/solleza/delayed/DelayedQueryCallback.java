package solleza.delayed;

import java.awt.Window;

import feature.mdbuttons.MarketDataButtons;

import solleza.xml.Query;
import solleza.xml.QueryError;

/**
 * Told what becomes of a historical query that failed for want of live data permissions: it is
 * either sent again for delayed data or given up.
 */
public interface DelayedQueryCallback
{
	/** The window to ask the user in; null for the application's main window. */
	Window getWindow();

	/** The market data buttons of the view the query is for. */
	MarketDataButtons getButtons();

	/**
	 * The decision for the failed query: reQueryRequired when it is to be sent again for delayed
	 * data.
	 */
	void onQueryResult(Query query, QueryError error, boolean reQueryRequired);

	/** The query is given up with the error. */
	void onQueryError(Query query, QueryError error);
}
