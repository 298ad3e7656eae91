package feature.combo.roll;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes a roll builder window for good when the user closes it: its sidecar goes with it.
 */
class RolloverCloseListener extends WindowAdapter {

    final PositionRolloverSidecarFactory factory;
    final RolloverWindow window;

    RolloverCloseListener(PositionRolloverSidecarFactory factory, RolloverWindow window) {
        this.factory = factory;
        this.window = window;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        window.dispose();
    }

    @Override
    public void windowClosed(WindowEvent e) {
        if (window.getFacade().getSidecar() != null) {
            window.getFacade().getSidecar().dispose();
        }
    }
}
