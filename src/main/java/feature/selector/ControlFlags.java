package feature.selector;

import jclient.ClientApp;

/**
 * Tells which of a view's items, by id, the session's features let the user show.
 */
public class ControlFlags {

	/** @return False only when the feature of this id is switched off. */
	public boolean isAllowed(FeatureManager manager, int id) {
		Feature feature = manager.registry().findById(id);
		return feature == null || feature.isEnabled();
	}

	/** @return The running program whose settings the filter reads. */
	protected ClientApp control() {
		return ClientApp.getInstance();
	}
}
