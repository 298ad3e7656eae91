package scanner.filter;

import scanner.AdvancedFilter;

/**
 * Told when the advanced filter of a scanner changes; it gives the filter it holds now.
 */
public abstract class FilterChangeListener {

	/**
	 * @param triggerUpdate true when the change should update the scan at once
	 */
	public abstract void filterChanged(AdvancedFilter filter, boolean triggerUpdate);

	public abstract AdvancedFilter getFilter();
}
