package scanner.sidecar.vehicle;

import scanner.Column;
import scanner.filter.AbstractFilter;

/**
 * A sidecar that shows one filter box a column: it gives the look of its boxes and the filter of
 * each column.
 */
public interface VehicleSidecar {

	FilterTheme getSettings();

	/** The filter that the column's box edits. */
	AbstractFilter getFilter(Column column);
}
