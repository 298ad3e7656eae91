package scanner.sidecar.vehicle;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;

/**
 * What a section's selector panels report to: a filter of the section was applied to the advanced
 * filter.
 */
public interface VehicleHost {

	void filterApplied(AbstractFilter filter, AdvancedFilter advancedFilter);
}
