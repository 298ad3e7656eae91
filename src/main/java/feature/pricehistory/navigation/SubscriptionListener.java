/*
 * A client state listener that holds a back reference to its chart subscription manager.
 */
package feature.pricehistory.navigation;

import jclient.ClientStateListener;

class SubscriptionListener implements ClientStateListener {
	final ChartSubscriptionManager owner;

	SubscriptionListener(ChartSubscriptionManager chartSubscriptionManager) {
		this.owner = chartSubscriptionManager;
	}
}
