package feature.selector;

/**
 * A listener's registration for every feature; {@link #remove()} takes it off the manager.
 */
public class SecurityChecker {
	private final FeatureManager m_manager;
	private final ViewChangeListener m_listener;

	public SecurityChecker(FeatureManager manager, ViewChangeListener listener) {
		m_manager = manager;
		m_listener = listener;
	}

	public void remove() {
		m_manager.removeListener(m_listener);
	}
}
