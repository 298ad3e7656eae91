package feature.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens on the configuration dialog and on its owner: when the owner closes, the dialog hears
 * a closing of its own, so it closes with it.
 */
class OwnerClosingListener extends WindowAdapter {
    private final ConfigWindow window;

    OwnerClosingListener(ConfigWindow window) {
        this.window = window;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (e.getWindow() != window && window.isShowing()) {
            ConfigWindow.dispatchWindowEvent(window, new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        }
    }
}
