package belvalio;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The row filters of the account window's tables: the decorator that each filter's section marks
 * its rows with, and which filters the user switched on. A filter is off until it is switched on.
 */
public class TableSettings {
	private final Map<Object, Class<?>> m_decorators = new ConcurrentHashMap<Object, Class<?>>();
	private final Set<Object> m_enabled = ConcurrentHashMap.newKeySet();

	/** Records the decorator that marks the rows the filter passes. */
	public void register(Object filter, Class<?> decorator) {
		m_decorators.put(filter, decorator);
	}

	/** The decorator registered for the filter, or null for none. */
	public Class<?> getDecorator(Object filter) {
		return m_decorators.get(filter);
	}

	public boolean isEnabled(Object filter) {
		return m_enabled.contains(filter);
	}

	public void setEnabled(Object filter, boolean enabled) {
		if (enabled) {
			m_enabled.add(filter);
		} else {
			m_enabled.remove(filter);
		}
	}
}
