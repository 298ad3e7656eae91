/*
 * Forwards feature-selector view changes to the app's account model, but only when the changed
 * feature's name equals the account-model flag's name; events for other features are ignored.
 */
package jclient;

import feature.selector.FeatureEvent;
import feature.selector.FeatureFlags;
import feature.selector.ViewChangeListener;
import jutils.Log;

class AccountModelFeatureListener implements ViewChangeListener {
	final ClientApp app;

	AccountModelFeatureListener(ClientApp clientApp) {
		this.app = clientApp;
	}

	@Override
	public void onChanged(FeatureEvent event) {
		if (!Log.equal(event.getFeature().getName(), FeatureFlags.ACCOUNT_MODEL.getName())) return;
		ClientApp.getAccountModel(this.app).onAccountModelFeatureChanged();
	}
}
