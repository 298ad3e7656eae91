package scanner.sidecar.vehicle;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterChangeListener;

/**
 * The controller of a filter panel: the filter the panel edits, and the scanner's filter listener
 * that holds the advanced filter and takes each change the panel applies.
 */
public class ChangeListener2 {
	private final AbstractFilter filter;
	private final FilterChangeListener target;

	public ChangeListener2(AbstractFilter filter, FilterChangeListener target) {
		this.filter = filter;
		this.target = target;
	}

	/** The filter the panel edits. */
	public AbstractFilter getFilter() {
		return filter;
	}

	/** The advanced filter the scanner runs with now. */
	public AdvancedFilter getAdvancedFilter() {
		return target.getFilter();
	}

	/**
	 * @param triggerUpdate true when the scan should run again at once
	 */
	public void applyFilter(AdvancedFilter advancedFilter, boolean triggerUpdate) {
		target.filterChanged(advancedFilter, triggerUpdate);
	}
}
