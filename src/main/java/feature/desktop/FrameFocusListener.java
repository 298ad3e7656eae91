package feature.desktop;

import java.awt.event.WindowFocusListener;

/**
 * Listens to the focus of a frame; on a desktop frame the events come wrapped
 * (WrappedWindowEvent), naming the frame's window rather than the frame.
 */
public interface FrameFocusListener extends WindowFocusListener {
}
