package scanner.sidecar.vehicle;

import scanner.AdvancedFilter;

/**
 * The scan side of a vehicle sidecar: the advanced filter it runs with, and the changes its boxes
 * apply to it.
 */
public interface VehicleSidecarContext {

	AdvancedFilter getAdvancedFilter();

	/**
	 * @param triggerUpdate true when the scan should run again at once
	 */
	void filterChanged(AdvancedFilter filter, boolean triggerUpdate);
}
