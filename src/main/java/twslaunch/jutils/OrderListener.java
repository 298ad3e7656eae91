package twslaunch.jutils;

/**
 * Learns of events about an order. An event reaches {@link #onEvent}, which by default hands it
 * on as a status change.
 */
public interface OrderListener {
	default void onEvent(OrderEvent event) {
		onOrderStatus(event);
	}

	/** The order's status may have changed; a listener of other events only ignores it. */
	default void onOrderStatus(OrderEvent event) {
	}
}
