package feature.selector;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The features of the session by key, and the feature key each hotkey action class needs.
 */
public class FeatureRegistry {
	private static final Map<Class<?>, FeatureKey> s_actionKeys = new HashMap<Class<?>, FeatureKey>();

	private final Map<String, Feature> m_features = new LinkedHashMap<String, Feature>();
	private final Consumer<Feature> m_changeSink;

	public FeatureRegistry(Consumer<Feature> changeSink) {
		m_changeSink = changeSink;
	}

	/** Records the feature an action class needs. */
	public static synchronized void register(Class<?> actionClass, FeatureKey key) {
		if (actionClass != null && key != null) {
			s_actionKeys.put(actionClass, key);
		}
	}

	/** @return The feature the action class needs, null if it needs none. */
	public static synchronized FeatureKey keyFor(Class<?> actionClass) {
		for (Class<?> c = actionClass; c != null; c = c.getSuperclass()) {
			FeatureKey key = s_actionKeys.get(c);
			if (key != null) {
				return key;
			}
		}
		return null;
	}

	/** @return The feature of the key, created in its default state on first use. */
	public synchronized Feature getFeature(FeatureKey key) {
		Feature feature = m_features.get(key.key());
		if (feature == null) {
			feature = new Feature(key, this);
			m_features.put(key.key(), feature);
		}
		return feature;
	}

	/** @return The feature of the key, null if it was never used. */
	public synchronized Feature find(FeatureKey key) {
		return m_features.get(key.key());
	}

	/** @return The feature stored under the key, made for a known key; null for an unknown key. */
	public synchronized Feature find(String key) {
		Feature feature = m_features.get(key);
		FeatureKey known = FeatureKey.forName(key);
		return feature != null || known == null ? feature : getFeature(known);
	}

	/** @return True if the feature is on; a feature never switched has its key's default. */
	public synchronized boolean isEnabled(String key) {
		Feature feature = find(key);
		return feature != null && feature.isEnabled();
	}

	/** @return The feature used so far whose key has this id, null if none. */
	public synchronized Feature findById(int id) {
		for (Feature feature : m_features.values()) {
			if (feature.getInfo().getId() == id) {
				return feature;
			}
		}
		return null;
	}

	/** @return The features used so far, in the order they were first used. */
	public synchronized java.util.List<Feature> getAll() {
		return new java.util.ArrayList<Feature>(m_features.values());
	}

	public synchronized void remove(FeatureKey key) {
		m_features.remove(key.key());
	}

	void featureChanged(Feature feature) {
		m_changeSink.accept(feature);
	}
}
