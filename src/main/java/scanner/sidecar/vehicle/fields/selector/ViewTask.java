package scanner.sidecar.vehicle.fields.selector;

/**
 * A task of a view that runs from start until it is done or disposed.
 */
public interface ViewTask {
	void start();

	void dispose();
}
