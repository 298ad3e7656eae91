package feature.selector;

/**
 * Names one feature that a user can switch on and off; {@link FeatureFlags} holds the keys.
 */
public class FeatureKey implements SelectionPolicy {
	/** Every key made, by name. */
	private static final java.util.Map<String, FeatureKey> s_keys = new java.util.concurrent.ConcurrentHashMap<String, FeatureKey>();

	private final String m_name;
	private final int m_id;
	private final String m_description;
	private final boolean m_enabled;

	public FeatureKey(String name, int id, String description, boolean enabledByDefault) {
		m_name = name;
		m_id = id;
		m_description = description;
		m_enabled = enabledByDefault;
		s_keys.putIfAbsent(name, this);
	}

	/** @return The key of the given name, null if no key has that name. */
	public static FeatureKey forName(String name) {
		return name == null ? null : s_keys.get(name);
	}

	public String getName() {
		return m_name;
	}

	/** @return The key the registry stores the feature under. */
	public String key() {
		return m_name;
	}

	public int getId() {
		return m_id;
	}

	public String getDescription() {
		return m_description;
	}

	/** @return The feature that the feature menu offers to switch on so that this one runs: the feature itself. */
	public FeatureKey getTarget() {
		return this;
	}

	/** @return True if the feature is on until the user switches it. */
	public boolean isEnabled() {
		return m_enabled;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FeatureKey && ((FeatureKey) o).m_name.equals(m_name);
	}

	@Override
	public int hashCode() {
		return m_name.hashCode();
	}

	@Override
	public String toString() {
		return m_name;
	}
}
