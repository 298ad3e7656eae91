/*
 * Groups four fixed children held in fields: top market data decisions, deep market data
 * decisions, history decisions and autosubscribed symbols. populate delegates to each child in
 * that order. When DataMapNode's state is nonzero, construction also installs a three-element
 * markers array on Log.
 */
package feature.diagnostics.marketdata;

import feature.diagnostics.CollectionNode;

import jccp.MarketDataType;

import jconnection.service.ServiceType;

import jutils.Log;

public class DecisionsNode extends CollectionNode{

	DecisionsNode() {
		
		super(null);
		
		// Field initializers run before this constructor body, so all four children are already
		// created when they are added here.
		children.add(topData);
		
		int state = DataMapNode.getState();
		
		children.add(deepData);
		
		children.add(history);
		
		children.add(autosubscribed);
		
		if( state != 0 )
			Log.setMarkers(new Log[3]);
		
	}
	
	void populate() {
		
		topData.populate();
		
		deepData.populate();
		
		history.populate();
		
		autosubscribed.populate();

	}

	@Override
	public String toString() {
		
		return "User's Decisions";
		
	}

	private final ServiceDecisionsNode topData = new ServiceDecisionsNode(ServiceType.MARKET_DATA, "Top Market Data", MarketDataType.TOP);
	
	private final ServiceDecisionsNode deepData = new ServiceDecisionsNode(ServiceType.MARKET_DATA, "Deep Market Data", MarketDataType.DEEP);
	
	private final ServiceDecisionsNode history = new ServiceDecisionsNode(ServiceType.HISTORICAL_DATA,"History", MarketDataType.TOP);
	
	private final AutosubscribedNode autosubscribed = new AutosubscribedNode();
	
}
