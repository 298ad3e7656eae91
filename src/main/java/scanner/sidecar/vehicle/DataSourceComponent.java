package scanner.sidecar.vehicle;

/**
 * A component of a sidecar section that reads its values from a data source; null before it has
 * one.
 */
public interface DataSourceComponent {

	DataSource getDataSource();
}
