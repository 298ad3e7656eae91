package veldaren;

import java.awt.event.MouseEvent;

/**
 * Helpers for mouse events.
 */
public final class MouseEvents {

	private MouseEvents() {
	}

	/** Consumes the event, so later listeners and the default handling skip it. */
	public static void consume(MouseEvent e) {
		EventUtils.markConsumed(e);
	}
}
