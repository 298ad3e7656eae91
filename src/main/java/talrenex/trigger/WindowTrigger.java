package talrenex.trigger;

import java.awt.event.ComponentAdapter;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;

/**
 * Something that is executed on the events of a window it is registered on: the window is moved,
 * resized, shown or hidden (the component events a trigger overrides), changes its state
 * (iconified, maximized) or gains or loses the focus.
 */
public abstract class WindowTrigger extends ComponentAdapter implements WindowStateListener, WindowFocusListener {
}
