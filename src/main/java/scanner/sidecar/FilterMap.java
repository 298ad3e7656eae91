package scanner.sidecar;

import java.util.HashMap;
import java.util.Map;

import scanner.FieldConfiguration;
import scanner.filter.AbstractFilter;
import scanner.sidecar.vehicle.ScannerSortList;

/**
 * What the registry offers for the columns of a template, by column index: the filter, the sorts
 * and the field configuration. Maps built apart are merged into one.
 */
public class FilterMap {

	private final Map<Integer, AbstractFilter> filters = new HashMap<Integer, AbstractFilter>();
	private final Map<Integer, ScannerSortList> sorts = new HashMap<Integer, ScannerSortList>();
	private final Map<Integer, FieldConfiguration> fieldConfigurations = new HashMap<Integer, FieldConfiguration>();

	public void putFilter(int columnIndex, AbstractFilter filter) {
		filters.put(Integer.valueOf(columnIndex), filter);
	}

	/** The filter of the column; null when none is offered for it. */
	public AbstractFilter getFilter(int columnIndex) {
		return filters.get(Integer.valueOf(columnIndex));
	}

	public void putSorts(int columnIndex, ScannerSortList list) {
		sorts.put(Integer.valueOf(columnIndex), list);
	}

	/** The sorts offered for the column; an empty list when none is. */
	public ScannerSortList getSorts(int columnIndex) {
		ScannerSortList list = sorts.get(Integer.valueOf(columnIndex));
		return list == null ? new ScannerSortList() : list;
	}

	public void putFieldConfiguration(int columnIndex, FieldConfiguration configuration) {
		fieldConfigurations.put(Integer.valueOf(columnIndex), configuration);
	}

	/**
	 * Adds the other map's entries to this one, which an entry of the other replaces for the same
	 * column.
	 *
	 * @return this map
	 */
	public FilterMap merge(FilterMap other) {
		filters.putAll(other.filters);
		sorts.putAll(other.sorts);
		fieldConfigurations.putAll(other.fieldConfigurations);
		return this;
	}
}
