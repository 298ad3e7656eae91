package feature.desktop;

import java.awt.event.WindowFocusListener;

/**
 * Listens to the focus of a window that may stand on a desktop.
 */
public interface WindowFocusHandler extends WindowFocusListener {
}
