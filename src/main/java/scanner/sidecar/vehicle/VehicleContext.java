package scanner.sidecar.vehicle;

/**
 * Where a section's selector panels are shown; the weight selectors read their filter context
 * from it.
 */
public interface VehicleContext {

	FilterContext getFilterContext();
}
