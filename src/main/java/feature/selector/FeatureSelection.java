package feature.selector;

import java.awt.Component;

/**
 * Decides whether a hotkey action may run: an action that needs a feature runs only while it is on.
 */
public class FeatureSelection {
	private final FeatureManager m_manager;

	public FeatureSelection(FeatureManager manager) {
		m_manager = manager;
	}

	/** @return The key of the feature the action class needs, null if it needs none. */
	public String getFeatureKey(Class<?> actionClass, Component source) {
		FeatureKey key = FeatureRegistry.keyFor(actionClass);
		return key == null ? null : key.key();
	}

	/** @return True if the action, a hotkey action, needs no feature or its feature is on. */
	public boolean isAllowed(Object action, Component source) {
		FeatureKey key = FeatureRegistry.keyFor(action.getClass());
		return key == null || m_manager.isEnabled(key);
	}
}
