package feature.ui.popup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the demonstration window of the balloon when it is closed.
 */
class DemoWindowListener extends WindowAdapter {
    @Override
    public void windowClosing(WindowEvent e) {
        e.getWindow().dispose();
    }
}
