/*
 * Shows the symbols a user has approved or been notified about for one service type and market
 * data type, under a label describing that decision. The constructor fixes the label. populate
 * then reads the matching DelayedMarketDataList from the market data settings and adds one
 * SymbolNode per symbol. It stops after the first symbol when DataMapNode's state is nonzero.
 */
package feature.diagnostics.marketdata;

import javax.swing.tree.TreeNode;

import feature.diagnostics.CollectionNode;

import jccp.MarketDataType;

import jclient.ClientApp;

import jconnection.service.ServiceType;

import rallero.MarketDataSettings;

import belvalio.DelayedMarketDataList;

class SettingsDecisionNode extends CollectionNode{
	
	private final ServiceType serviceType;
	
	private final boolean approvedOnly;
	
	private final String description;
	
	private MarketDataType dataType;

	SettingsDecisionNode(TreeNode parent, ServiceType serviceType, boolean approvedOnly, MarketDataType dataType) {
		
		super(parent);
		
		String description0;
		
		if( DataMapNode.getState() == 0 ){

			this.dataType = dataType;
		
			// With state 0, a node that is not approvedOnly reads "User is notified". An
			// approvedOnly node reads "Proceed without data" for DEEP and "Delayed is approved"
			// for any other type.
			description0 = !approvedOnly
							?	"User is notified"
							:	dataType == MarketDataType.DEEP
									?	"Proceed without data"
									:	"Delayed is approved";
		
		}else{
			
			// With a nonzero state, the label ignores approvedOnly and dataType is never stored,
			// so populate passes null as the data type.
			description0 = dataType == MarketDataType.DEEP
							?	"Proceed without data"
							:	"Delayed is approved";
			
		}
		 
		description = description0;
		this.serviceType = serviceType;
		
		this.approvedOnly = approvedOnly;
		
	}
	
	void populate() {
		
	// Cleared first so that each populate call starts from an empty list.
	children.clear();
	
		MarketDataSettings settings = ClientApp.instance().marketDataClient().settings();
		
		int state = DataMapNode.getState();
		
		DelayedMarketDataList consents = settings.getDataListFor(serviceType, dataType);
		
		String[] symbols = approvedOnly
							? consents.approved()
							: consents.notified();
		
		for (String symbol : symbols ) {
				
			SymbolNode symbolNode = new SymbolNode(this, symbol);
				
			children.add(symbolNode);
								
			if( state != 0 )
				break;
		}
		
	}

	@Override
	public String toString() {
		
		return description;
	}
}
