/*
 * Lists instruments whose market data context is not PortfolioContext.FREE as sorted
 * InstrumentNode children, rebuilt on each populate call. A static integer state, shared across
 * the marketdata package, switches behaviour. getSortKey yields 104 when the state is 0 and 0
 * otherwise. A zero sort key makes populate return at the first instrument, before adding any
 * child and without sorting.
 */
package feature.diagnostics.marketdata;

import java.util.Collections;

import feature.diagnostics.CollectionNode;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.PortfolioContext;

public class DataMapNode extends CollectionNode<InstrumentNode> {

DataMapNode() {
		
		super(null);
	}

	static {

		if( getState() != 0 )
			setState(73);
		
	}
	
	void populate() {
		
		// Cleared first so that repeated populate calls do not duplicate instruments.
		children.clear();
		
		int sortKey = getSortKey();
		
		PortfolioContext freeContext = PortfolioContext.FREE;
		
		for (Instrument2 i : ClientApp.instance().instruments().all() ) {
		
		if( sortKey == 0 )
			return;
			
			if( i.getMarketDataState().context() == freeContext)
				continue;
			
			InstrumentNode instrumentNode = new InstrumentNode(this, i);
			
			children.add( instrumentNode );
			
		}
		
		Collections.sort(children);
	}

	@Override
	public String toString() {
		
		return "Sorting data map";
		
	}

	public static void setState(int state) {
	
		DataMapNode.state = state;
	}

	public static int getState() {
		
		return state;
	}
	
	public static int getSortKey() {
		
		return getState() == 0 ? 104 : 0;
	}

	private static int state;
	
}
