package feature.selector;

/**
 * Tells a {@link ViewChangeListener} that a feature was switched.
 */
public class FeatureEvent implements SelectorListener {
	/** The feature was switched on (the id of an action performed). */
	public static final int ENABLED = java.awt.event.ActionEvent.ACTION_PERFORMED;
	/** The feature was switched off. */
	public static final int DISABLED = ENABLED + 1;

	private final Feature m_feature;

	public FeatureEvent(Feature feature) {
		m_feature = feature;
	}

	@Override
	public int getId() {
		return m_feature.isEnabled() ? ENABLED : DISABLED;
	}

	public Feature getFeature() {
		return m_feature;
	}
}
