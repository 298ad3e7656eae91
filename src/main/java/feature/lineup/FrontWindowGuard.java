/*
 * Keeps a frame always on top and watches the application's mouse, window and window-focus events
 * through a Toolkit-wide AWTEventListener. The constructor raises the frame and registers the
 * listener. eventDispatched asks isOwnWindowEvent whether an event concerns the frame; if the
 * frame is visible, it calls destroy and brings the window the user moved to to the front. destroy
 * lowers the frame and unregisters the listener, so the guard acts at most once. The constructor
 * also schedules a GuardTimeoutTask with this guard.
 */
package feature.lineup;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

/**
 * Keeps a frame always on top until the user clicks or focuses another window,
 * then releases it and brings that other window to the front.
 */
final class FrontWindowGuard implements AWTEventListener, AccountSearchListener {
    private static final int STARTUP_DELAY = 20000;
    /**
     * The first destroy sets this when ControlState.guardFlag() is nonzero, so later destroy calls
     * return early.
     */
    private boolean destroyed;
    private final JFrame frame;

    public FrontWindowGuard(JFrame ownerFrame) {
        this.frame = ownerFrame;
        this.frame.setAlwaysOnTop(true);
        // mouse, window and window-focus events
        Toolkit.getDefaultToolkit().addAWTEventListener(this, 524368L);
        // Hands this guard to a GuardTimeoutTask that ActivityTimer runs after a delay of 20000,
        // in whatever unit ActivityTimer.schedule takes.
        ActivityTimer.schedule(20000, new GuardTimeoutTask(this));
    }

    @Override // java.awt.event.AWTEventListener
    public void eventDispatched(AWTEvent event) {
        Window newFront = null;
        // With ControlState.branchFlag() zero, an event returns before anything changes if it is
        // not about the frame or if the frame is hidden.
        int result = ControlState.branchFlag();
        int result2 = isOwnWindowEvent(event) ? 1 : 0;
        if (result == 0) {
            if (result2 == 0) {
                return;
            }
            if (this.frame.isVisible()) {
                result2 = 1;
            } else {
                result2 = 0;
            }
        }
        if (result == 0) {
            if (result2 == 0) {
                return;
            }
            // The frame is released before the target is looked up, so even a click inside the
            // frame lowers it; from here result2 holds the AWT event id, not a yes/no flag.
            destroy();
            result2 = event.getID();
        }
        switch (result2) {
            // Ids 500 and 501 are MOUSE_CLICKED and MOUSE_PRESSED; the window to raise is the one
            // that contains the clicked component, found by walking up its parents.
            case 500:
            case 501:
                Object source = event.getSource();
                if (source instanceof Component) {
                    newFront = (Window) SwingUtilities.getAncestorOfClass(Window.class, (Component) source);
                }
                break;
            // For WINDOW_DEACTIVATED (206) and WINDOW_LOST_FOCUS (208), the target is the opposite
            // window; it is null when activation or focus left the application, and then nothing
            // is raised.
            case 206:
            case 208:
                newFront = ((WindowEvent) event).getOppositeWindow();
                break;
            // For WINDOW_ACTIVATED (205) and WINDOW_GAINED_FOCUS (207), the event's own window is
            // the one that took over from the frame.
            case 205:
            case 207:
                newFront = ((WindowEvent) event).getWindow();
                break;
            default:
                break;
        }
        // Nothing is raised when no target was found or when the target is the frame itself, so a
        // press inside the frame only lowers it.
        if (result == 0) {
            if (newFront == null) {
                return;
            }
        }
        if (result == 0) {
            if (newFront == this.frame) {
                return;
            }
        }
        newFront.toFront();
    }

    /**
     * With ControlState.guardFlag() nonzero, an event counts as the frame's in these cases:
     * another window is activated or focused away from the frame; the frame is deactivated or
     * loses focus; any window loses activation or focus with no opposite window; or any mouse
     * click or press. Every other id gives false.
     */
    private boolean isOwnWindowEvent(AWTEvent event) {
        int result = ControlState.guardFlag();
        int result2 = 0;
        int id = event.getID();
        if (result != 0) {
            switch (id) {
                case 205:
                case 207:
                    result2 = ((WindowEvent) event).getOppositeWindow() == this.frame ? 1 : 0;
                    break;
                case 206:
                case 208:
                    Window focusedWindow = ((WindowEvent) event).getWindow();
                    if (focusedWindow == this.frame) {
                        result2 = 1;
                    } else {
                        result2 = ((WindowEvent) event).getOppositeWindow() == null ? 1 : 0;
                    }
                    break;
                case 500:
                case 501:
                    result2 = 1;
                    break;
                default:
                    break;
            }
            id = result2;
        }
        return (id & 1) != 0;
    }

    @Override // twslaunch.trader.common.AccountSearchListener
    public void destroy() {
        int result = ControlState.guardFlag();
        if (result != 0) {
            if (this.destroyed) {
                return;
            }
            this.destroyed = true;
        }
        // Once the listener is removed, this guard gets no further eventDispatched calls.
        this.frame.setAlwaysOnTop(false);
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
    }
}
