package scanner.filter;

import scanner.filter.ui.FilterComponent;

/**
 * Told when the user changes the value of a filter field.
 */
public interface FilterListener {

	void filterChanged(FilterComponent source);
}
