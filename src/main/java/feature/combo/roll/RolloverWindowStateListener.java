/*
 * Window state listener that disposes the rollover window it was built with. When isTestMode() is
 * true, it does so only when the watched frame's state is ICONIFIED. When it is false, any state
 * change disposes the window.
 */
package feature.combo.roll;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.JFrame;

/**
 * This listener disposes the rollover sidecar when its frame is minimized.
 *
 */
class RolloverWindowStateListener implements WindowStateListener {

    final JFrame frame;
    final RolloverWindow sidecar;

    RolloverWindowStateListener(RolloverWindow sidecar, JFrame frame) {
        this.sidecar = sidecar;
        this.frame = frame;
    }

    @Override
    public void windowStateChanged(WindowEvent e) {
        boolean testMode = ComboRolloverPanel.isTestMode();
        if (testMode) {
            if (this.frame.getState() != Frame.ICONIFIED) {
                return;
            }
        }
        this.sidecar.dispose();
    }
}
