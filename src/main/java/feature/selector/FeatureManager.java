package feature.selector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

/**
 * Switches the features of the session and tells the listeners of each feature. Changes made
 * between {@link #begin()} and {@link #end()} are told once, at the end.
 */
public class FeatureManager {
	private final FeatureRegistry m_registry = new FeatureRegistry(this::featureChanged);
	private final Map<FeatureKey, List<ViewChangeListener>> m_listeners = new HashMap<FeatureKey, List<ViewChangeListener>>();
	private final List<ViewChangeListener> m_allListeners = new ArrayList<ViewChangeListener>();
	private final Set<Feature> m_pending = new LinkedHashSet<Feature>();
	private final Set<FeatureKey> m_mandatory = new java.util.HashSet<FeatureKey>();
	private final FeatureSelection m_selection = new FeatureSelection(this);
	private int m_batchDepth;

	public FeatureRegistry registry() {
		return m_registry;
	}

	public FeatureRegistry getFeatures() {
		return m_registry;
	}

	public FeatureRegistry getCatalog() {
		return m_registry;
	}

	public FeatureSelection getSelectionCallback() {
		return m_selection;
	}

	public boolean isEnabled(FeatureKey key) {
		return m_registry.getFeature(key).isEnabled();
	}

	/** @return True if the feature is on; a feature never used counts as on only by default. */
	public boolean isActive(FeatureKey key) {
		return isEnabled(key);
	}

	public boolean isUnlocked(FeatureKey key) {
		return !m_registry.getFeature(key).needsActivation();
	}

	public boolean isSelected(FeatureKey key) {
		return isEnabled(key);
	}

	/** @return True if the user may not switch the feature off. */
	public synchronized boolean isMandatory(FeatureKey key) {
		return m_mandatory.contains(key);
	}

	public synchronized void setMandatory(FeatureKey key, boolean mandatory) {
		if (mandatory) {
			m_mandatory.add(key);
		} else {
			m_mandatory.remove(key);
		}
	}

	public void setEnabled(FeatureKey key, boolean enabled) {
		m_registry.getFeature(key).setEnabled(enabled);
	}

	/** Makes sure the registry holds the feature of the key. */
	public Feature ensure(FeatureKey key) {
		return m_registry.getFeature(key);
	}

	/** Forgets the state and usage of the feature; it is back to its default. */
	public void clearFeature(FeatureKey key) {
		Feature feature = m_registry.find(key);
		m_registry.remove(key);
		if (feature != null && feature.isEnabled() != key.isEnabled()) {
			featureChanged(m_registry.getFeature(key));
		}
	}

	public synchronized FeatureSubscription addListener(FeatureKey key, ViewChangeListener listener) {
		List<ViewChangeListener> list = m_listeners.get(key);
		if (list == null) {
			list = new ArrayList<ViewChangeListener>();
			m_listeners.put(key, list);
		}
		list.add(listener);
		return new FeatureSubscription(this, key, listener);
	}

	public FeatureSubscription subscribe(FeatureKey key, ViewChangeListener listener) {
		return addListener(key, listener);
	}

	/** Adds a listener told about every feature. */
	public synchronized void addListener(ViewChangeListener listener) {
		m_allListeners.add(listener);
	}

	public synchronized void removeListener(ViewChangeListener listener) {
		m_allListeners.remove(listener);
	}

	public synchronized void removeListener(FeatureKey key, ViewChangeListener listener) {
		List<ViewChangeListener> list = m_listeners.get(key);
		if (list != null) {
			list.remove(listener);
		}
	}

	/** Starts a batch of changes. */
	public synchronized void begin() {
		m_batchDepth++;
	}

	/** Ends a batch; at the outermost end the changed features are told. */
	public void end() {
		List<Feature> changed;
		synchronized (this) {
			if (m_batchDepth == 0 || --m_batchDepth > 0) {
				return;
			}
			changed = new ArrayList<Feature>(m_pending);
			m_pending.clear();
		}
		for (Feature feature : changed) {
			fire(feature);
		}
	}

	private void featureChanged(Feature feature) {
		synchronized (this) {
			if (m_batchDepth > 0) {
				m_pending.add(feature);
				return;
			}
		}
		fire(feature);
	}

	private void fire(Feature feature) {
		List<ViewChangeListener> listeners;
		synchronized (this) {
			listeners = new ArrayList<ViewChangeListener>(m_allListeners);
			List<ViewChangeListener> keyed = m_listeners.get(feature.getInfo());
			if (keyed != null) {
				listeners.addAll(keyed);
			}
		}
		FeatureEvent event = new FeatureEvent(feature);
		for (ViewChangeListener listener : listeners) {
			try {
				listener.onChanged(event);
			} catch (Exception e) {
				Log.logError("Error while notifying feature change of " + feature.getName(), e);
			}
		}
	}
}
