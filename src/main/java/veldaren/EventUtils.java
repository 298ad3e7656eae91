package veldaren;

import java.awt.event.InputEvent;

/**
 * Helpers for input events.
 */
public final class EventUtils {

	private EventUtils() {
	}

	/** Consumes the event, so later listeners and the default handling skip it. */
	public static void markConsumed(InputEvent e) {
		e.consume();
	}
}
