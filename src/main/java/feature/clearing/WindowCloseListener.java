/*
 * Forwards the window-closing event to the clearing window's onClosing.
 */
package feature.clearing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
    final ClearingWindow panel;

    WindowCloseListener(ClearingWindow window) {
        panel = window;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        panel.onClosing();
    }
}
