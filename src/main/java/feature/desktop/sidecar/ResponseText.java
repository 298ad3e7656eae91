package feature.desktop.sidecar;

/**
 * Names of the sidecar windows of a desktop, as the window settings store them.
 */
public final class ResponseText {
	/** The primary name of the maintenance window, a container of its own. */
	public static final String MAINTENANCE_WINDOW = "Maintenance Window";

	private ResponseText() {
	}
}
