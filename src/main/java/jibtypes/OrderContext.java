package jibtypes;

/**
 * Whether an order's attributes are being set for a new order or for a change to a sent one.
 */
public enum OrderContext
{
	ENTRY,
	MODIFY;

	/** The features of the application that the order is set in. */
	public feature.selector.FeatureManager getFeatures() {
		return jclient.ClientApp.getInstance().getFeatures();
	}

	/** The settings of the application that the order is set in. */
	public belvalio.Settings getSettings() {
		return jclient.ClientApp.getInstance().getSettings();
	}
}
