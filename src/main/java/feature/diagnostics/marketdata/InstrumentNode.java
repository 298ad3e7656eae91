/*
 * Leaf node labelled with an instrument's display name followed by its market data context. When
 * DataMapNode's sort key is nonzero and the context is not a PortfolioContextWrapper, the context
 * is shown as is. Otherwise the node casts the context to PortfolioContextWrapper and shows its
 * inner context.
 */
package feature.diagnostics.marketdata;

import jclient.Instrument2;
import jclient.record.PortfolioContext;
import jclient.record.PortfolioContextWrapper;

import feature.diagnostics.SimpleNode;

public class InstrumentNode extends SimpleNode{

	private final String label;
	
	private final PortfolioContext context;
	
	public InstrumentNode(DataMapNode parent, 	Instrument2 instrument) {
		
		super(parent);

		int sortKey = DataMapNode.getSortKey();
		
		PortfolioContext context0 = instrument.getMarketDataState().context();
		
		label = instrument.displayName() + ": ";
			
		context = (sortKey != 0 && !(context0 instanceof PortfolioContextWrapper))
				? context0 
				: PortfolioContextWrapper.class.cast(context0).inner();
	}
	
	@Override
	public String toString() {
		
		return label + context;
	}

}
