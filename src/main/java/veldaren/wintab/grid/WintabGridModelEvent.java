package veldaren.wintab.grid;

/**
 * The kinds of change of a grid model.
 */
public final class WintabGridModelEvent {

	public enum Type {
		/** The cells were built again from a configuration. */
		GRID_CONFIGURATION,
		/** The model started or stopped observing. */
		OBSERVING_STATUS,
		/** The model started or stopped routing orders. */
		ORDER_ROUTING_STATUS
	}

	private WintabGridModelEvent() {
	}
}
