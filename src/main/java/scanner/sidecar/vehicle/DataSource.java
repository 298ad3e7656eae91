package scanner.sidecar.vehicle;

/**
 * What a sidecar section's weight selectors read: the filter context of the section's source.
 */
public interface DataSource {

	FilterContext getFilterContext();
}
