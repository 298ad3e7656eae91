package scanner.filter;

import java.util.ArrayList;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;

/**
 * The filters of the scanner parameters, in the server's order.
 */
public class FilterList extends ArrayList<AbstractFilter> {
	/** No filters: nothing can be added. */
	public static final FilterList EMPTY = new FilterList() {
		@Override
		public boolean add(AbstractFilter filter) {
			throw new UnsupportedOperationException("EMPTY");
		}
	};

	/** The filter of the id, or null. */
	public AbstractFilter getFilter(String id) {
		for (AbstractFilter filter : this) {
			if (id != null && id.equals(filter.getId())) {
				return filter;
			}
		}
		return null;
	}

	/** The filter of the name, or null. */
	public AbstractFilter getByName(String name) {
		for (AbstractFilter filter : this) {
			if (name != null && name.equals(filter.getName())) {
				return filter;
			}
		}
		return null;
	}

	/** The advanced filter that the filters make: each writes the values of its fields into it. */
	public AdvancedFilter toAdvancedFilter() {
		AdvancedFilter filter = new AdvancedFilter();
		for (AbstractFilter each : this) {
			each.applyFilter(filter);
		}
		return filter;
	}

	/**
	 * The filters of the codes, as the filters of a template's scans: those whose code is among the
	 * codes (all for none); filters of the locations are left out while the template's locations
	 * are missing.
	 */
	public FilterList createFilters(jutils.ArString codes, boolean locationsMissing,
			scanner.filter.ui.IFilterUI.FilterView view) {
		FilterList filters = new FilterList();
		for (AbstractFilter filter : this) {
			if (codes != null && !codes.contains(filter.getCode())) {
				continue;
			}
			if (locationsMissing && filter.isOfType("LOCATION")) {
				continue;
			}
			filters.add(filter);
		}
		return filters;
	}

	/** The filters that the criteria give a value to, in the parameters of the response. */
	public FilterList resolve(feature.common.db.AbstractTemplate criteria, ScanParameterResponse rep) {
		FilterList filters = new FilterList();
		AdvancedFilter values = criteria == null ? null : criteria.getAdvancedFilter();
		if (values == null) {
			return filters;
		}
		for (AbstractFilter filter : this) {
			for (String code : filter.getCodes(rep)) {
				if (values.getValue(code) != null) {
					filters.add(filter);
					break;
				}
			}
		}
		return filters;
	}

	/** The filter that puts a value under the code, or null when none of these does. */
	public AbstractFilter createFilter(String code, ScanParameterResponse rep) {
		for (AbstractFilter filter : this) {
			if (code != null && filter.getCodes(rep).contains(code)) {
				return filter;
			}
		}
		return null;
	}
}
