package feature.selector;

/**
 * A listener's registration for one feature; {@link #cancel()} removes it.
 */
public class FeatureSubscription {
	private final FeatureManager m_manager;
	private final FeatureKey m_key;
	private final ViewChangeListener m_listener;

	FeatureSubscription(FeatureManager manager, FeatureKey key, ViewChangeListener listener) {
		m_manager = manager;
		m_key = key;
		m_listener = listener;
	}

	public void cancel() {
		m_manager.removeListener(m_key, m_listener);
	}
}
