package feature.desktop;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * A focus event of a desktop window passed on to the listeners of a frame on it; the original
 * event tells where the focus went.
 */
public class WrappedWindowEvent extends WindowEvent {
	private static final long serialVersionUID = 1L;

	private final WindowEvent originalEvent;

	public WrappedWindowEvent(Window source, WindowEvent originalEvent) {
		super(source, originalEvent.getID(), originalEvent.getOppositeWindow());
		this.originalEvent = originalEvent;
	}

	public WindowEvent getOriginalEvent() {
		return originalEvent;
	}
}
