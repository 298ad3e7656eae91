package feature.volatilitylab.base;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import torlerel.HistoricalVolatilityTick;

/**
 * The series of a volatility lab chart: one row a series, a value for each column (x value), the
 * key (colour) of each series, the tick type that each series comes from, and attributes such as
 * the chart's ViewState.
 */
public class DataTable<R, C, V> {

	private final Map<R, Map<C, V>> m_values;
	private final Map<R, ?> m_keys;
	private final Map<R, HistoricalVolatilityTick> m_tickTypes = new HashMap<R, HistoricalVolatilityTick>();
	private final Map<Class<?>, Object> m_attributes = new HashMap<Class<?>, Object>();

	DataTable(Map<R, Map<C, V>> values, Map<R, ?> keys) {
		m_values = values;
		m_keys = keys == null ? Collections.<R, Object>emptyMap() : keys;
	}

	/** @return the series, in the order they were filled */
	public Set<R> getRows() {
		return Collections.unmodifiableSet(m_values.keySet());
	}

	/** @return the values of a series by column, in the order they were filled; empty for an unknown series */
	public Map<C, V> getRow(R row) {
		Map<C, V> values = m_values.get(row);
		return values == null ? Collections.<C, V>emptyMap() : Collections.unmodifiableMap(values);
	}

	public V get(R row, C column) {
		return getRow(row).get(column);
	}

	/** @return the key (colour) given for a series, or null */
	public Object getKey(R row) {
		return m_keys.get(row);
	}

	public void setTickType(R row, HistoricalVolatilityTick tickType) {
		m_tickTypes.put(row, tickType);
	}

	public HistoricalVolatilityTick getTickType(R row) {
		return m_tickTypes.get(row);
	}

	public <T> void setAttribute(Class<T> type, T value) {
		m_attributes.put(type, value);
	}

	public <T> T getAttribute(Class<T> type) {
		return type.cast(m_attributes.get(type));
	}
}
