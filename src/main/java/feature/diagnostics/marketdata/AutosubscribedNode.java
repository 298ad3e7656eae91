/*
 * Rebuilds one SymbolNode for each symbol in the auto-shown delayed market data list. It then
 * labels itself with the count, e.g. three symbols give "Autosubscribed (3)".
 */
package feature.diagnostics.marketdata;

import feature.diagnostics.CollectionNode;

import jclient.ClientApp;

import rallero.MarketDataSettings;

public class AutosubscribedNode extends CollectionNode {

	private String summary;
		
	AutosubscribedNode() {
	
		super(null);
	}

	void populate() {
		
		children.clear();
		
		int state = DataMapNode.getState();
		
		MarketDataSettings settings = ClientApp.instance().marketDataClient().settings();
		
		for (String symbol : settings.getAutoShownDelayedMarketDataList().symbols()) {
			
			SymbolNode symbolNode = new SymbolNode(this, symbol);
			
			children.add(symbolNode);
			
			// With a nonzero shared state, the method returns after the first symbol, so the
			// summary keeps its previous value and is null before any full run.
			if( state != 0 )
				return;
			
		}
			
		summary = "Autosubscribed (" + children.size() + ")";
	}

	@Override
	public String toString() {
		
		return summary;
	}

}
