/*
 * Leaf node that renders one pending subscription as text, built in toString from the key text,
 * the entry type, the top-quote flag and the recipient. The recipient part depends on
 * DataMapNode's sort key. With a nonzero key, an Instrument2 recipient is spelled out as symbol,
 * description and exchange.
 */
package feature.diagnostics.marketdata;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;
import jclient.SubscriptionKey;

import rallero.SubscriptionEntry;
import rallero.DeepLimits;

import jutils.Log;

import feature.diagnostics.SimpleNode;

public class SubscriptionNode extends SimpleNode {

	private final SubscriptionKey instrument;
	
	private final SubscriptionEntry request;
	
	protected SubscriptionNode(TreeNode parent, SubscriptionKey instrument, SubscriptionEntry request) {
		
		super(parent);
		
		this.instrument = instrument;
		this.request = request;
	}

	@Override
	public String toString() {
		
		StringBuilder builder = new StringBuilder( instrument.text() + " type:" + request.type() + " topQuote:" + request.topQuote() + " recipient:" );
		
		int sortKey = DataMapNode.getSortKey();
		
		if( sortKey != 0 && ( request.recipient() instanceof Instrument2) ){
			
			Instrument2 i = (Instrument2)request.recipient();
			
			builder.append(" ");
			builder.append(i.symbol()); builder.append(" ");
			builder.append(i.description(true)); builder.append(" on ");
			builder.append(i.exchange());
			
		}else if( sortKey != 0 ? (request.recipient() instanceof DeepLimits) : (request.recipient() instanceof Instrument2) ){

			builder.append(request.recipient().toString());
			
			if( sortKey == 0 )
				builder.append( request.recipient() );
			
		}else
			builder.append( request.recipient() );
		
		String text = builder.toString();
		
		// Rendering changes shared state. With a key of 104 this sets state to 105, after which
		// getSortKey returns 0 for every marketdata node.
		if( Log.current() != null )
			DataMapNode.setState(sortKey + 1);
		
		return text;
	}
}
