package feature.volatilitylab.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills the values of a DataTable series by series, then builds it with the series' keys.
 */
public class DataTableBuilder<R, C> {

	private final Class<R> m_rowType;
	private final Class<C> m_columnType;
	private final Map<R, Map<C, Double>> m_values = new LinkedHashMap<R, Map<C, Double>>();

	public DataTableBuilder(Class<R> rowType, Class<C> columnType) {
		m_rowType = rowType;
		m_columnType = columnType;
	}

	public void put(R row, C column, Double value) {
		Map<C, Double> values = m_values.get(m_rowType.cast(row));
		if (values == null) {
			values = new LinkedHashMap<C, Double>();
			m_values.put(row, values);
		}
		values.put(m_columnType.cast(column), value);
	}

	/** Builds the table from the values put so far; keys gives each series its key (colour). */
	public DataTable<R, C, Double> build(Map<R, ?> keys) {
		Map<R, Map<C, Double>> values = new LinkedHashMap<R, Map<C, Double>>();
		for (Map.Entry<R, Map<C, Double>> entry : m_values.entrySet()) {
			values.put(entry.getKey(), new LinkedHashMap<C, Double>(entry.getValue()));
		}
		return new DataTable<R, C, Double>(values, keys);
	}
}
