/*
 * Rebuilds one SubscriptionNode for each pending market data subscription, pairing each
 * SubscriptionKey with its SubscriptionEntry from the connection's pendingSubscriptions map.
 * Children are cleared first so that repeated populate calls do not duplicate them. With a nonzero
 * DataMapNode state, only the first subscription is added.
 */
package feature.diagnostics.marketdata;

import java.util.Map;

import feature.diagnostics.CollectionNode;

import jclient.ClientApp;
import jclient.SubscriptionKey;

import rallero.SubscriptionEntry;

public class PendingSubscriptionsNode extends CollectionNode<SubscriptionNode> {

	PendingSubscriptionsNode() {
		
		super(null);
	}

	public void populate() {
		
		children.clear();
		
		int state = DataMapNode.getState();
		
		Map<SubscriptionKey, SubscriptionEntry> subscriptions = ClientApp.instance().connection().marketData().pendingSubscriptions();
		
		for (SubscriptionKey sk : subscriptions.keySet() ) {
			
			SubscriptionEntry sr = subscriptions.get(sk);
			
			SubscriptionNode subscriptionNode = new SubscriptionNode(this, sk, sr);
			
			children.add(subscriptionNode);
			
			if( state != 0 )
				break;
		}
	}
	
	@Override
	public String toString() {
		
		return "Pending Subscriptions";		
	}

}
