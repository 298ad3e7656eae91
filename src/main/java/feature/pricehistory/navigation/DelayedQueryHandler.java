/*
 * Handles the outcome of a delayed-data request made for one failed historical query of a price
 * history loader. If the router asks for a re-query, the query is routed as delayed and sent again
 * through the loader's query client. Otherwise the failure is reported back to the loader.
 */
package feature.pricehistory.navigation;

import feature.mdbuttons.MarketDataButtons;

import solleza.delayed.DelayedQueryCallback;
import solleza.xml.QueryHandle;
import solleza.xml.Query;
import solleza.xml.QueryError;

import java.awt.Window;

class DelayedQueryHandler implements DelayedQueryCallback {
	final PriceHistoryLoader owner;
	final QueryHandle queryId;

	DelayedQueryHandler(PriceHistoryLoader priceHistoryLoader, QueryHandle query) {
		owner = priceHistoryLoader;
		queryId = query;
	}

	@Override
	public Window getWindow() {
		return null;
	}

	@Override
	public void onQueryResult(Query query, QueryError error, boolean reQueryRequired) {
		if (reQueryRequired) {
			PriceHistoryLoader.logger().info("Requesting delayed data for {}", query);
			PriceHistoryLoader.clientApp().getQueryService().getDelayedRouter().routeDelayed(query, error);
			// The query is sent again as a one-element array through the loader's own query
			// client, which is bound to the loader as its listener.
			PriceHistoryLoader.queryOwner(owner).send(new Query[] { query });
			return;
		}

		onQueryError(query, error);
	}

	@Override
	public void onQueryError(Query query, QueryError error) {
		// The failure is reported under the handle stored at construction, not under the query
		// argument.
		owner.onRequestFailed(queryId, error);
	}

	@Override
	public MarketDataButtons getButtons() {
		return PriceHistoryLoader.frameOf(owner).getSource();
	}
}
