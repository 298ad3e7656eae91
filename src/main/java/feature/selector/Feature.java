package feature.selector;

import java.util.Date;

/**
 * The state of one feature: whether it is on and when it was last used.
 */
public class Feature {
	private final FeatureKey m_key;
	private final FeatureRegistry m_registry;
	private boolean m_enabled;
	private FeatureUsage m_lastUsage;

	public Feature(FeatureKey key, FeatureRegistry registry) {
		m_key = key;
		m_registry = registry;
		m_enabled = key.isEnabled();
	}

	public FeatureKey getInfo() {
		return m_key;
	}

	public String getName() {
		return m_key.getName();
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	/** Switches the feature; the registry tells its listeners when the state changes. */
	public void setEnabled(boolean enabled) {
		if (m_enabled != enabled) {
			m_enabled = enabled;
			m_registry.featureChanged(this);
		}
	}

	/** @return True while the feature is on (FeatureManager.isActive reads features the same way). */
	public boolean isActive() {
		return isEnabled();
	}

	/** @return True while the feature must be switched on before it is used. */
	public boolean needsActivation() {
		return !m_enabled;
	}

	/** @return When the feature was last used; the epoch if never. */
	public Date getLastUsed() {
		return m_lastUsage == null || m_lastUsage.getDate() == null ? new Date(0) : m_lastUsage.getDate();
	}

	public void setLastUsage(FeatureUsage usage) {
		m_lastUsage = usage;
	}
}
