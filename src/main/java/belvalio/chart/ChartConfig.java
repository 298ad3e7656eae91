package belvalio.chart;

import java.util.EnumMap;
import java.util.Map;

/**
 * A chart's configuration: its entries by key.
 */
public class ChartConfig {
	private final Map<ChartKey, Object> m_entries = new EnumMap<ChartKey, Object>(ChartKey.class);

	public boolean isEmpty() {
		return m_entries.isEmpty();
	}

	public Object get(ChartKey key) {
		return m_entries.get(key);
	}

	protected void put(ChartKey key, Object value) {
		m_entries.put(key, value);
	}
}
