package scanner.sidecar.vehicle;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterChangeListener;

/**
 * The controller of a filter panel: the filter the panel edits, and the scanner's filter listener
 * that holds the advanced filter and takes each change the panel applies.
 */
public class FilterPanelController {
	private final AbstractFilter filter;
	private final FilterChangeListener target;
	private final Options options;

	public FilterPanelController(AbstractFilter filter, FilterChangeListener target) {
		this(filter, target, false);
	}

	/**
	 * @param flat true when the panel shows its items as a flat list, with no tree indent
	 */
	public FilterPanelController(AbstractFilter filter, FilterChangeListener target, boolean flat) {
		this.filter = filter;
		this.target = target;
		this.options = new Options(flat);
	}

	/** How the panel shows the filter's items. */
	public Options getOptions() {
		return options;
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

	/** How a filter panel shows its items. */
	public static class Options {
		private final boolean flat;

		Options(boolean flat) {
			this.flat = flat;
		}

		public boolean isFlat() {
			return flat;
		}
	}
}
