package feature.search.recorder;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jutils.Log;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Clicks a component at a point, on the event dispatch thread, then runs the next step of the
 * walk once the click had time to open what it opens. A button is pressed through doClick unless
 * the click is interactive, which sends the mouse events a user's click would.
 */
class ClickTask implements Runnable {
    private static final int SETTLE_TIME = 200;
    final JComponent component;
    final Point point;
    final boolean waitThread;
    final Runnable next;
    final boolean interactive;

    ClickTask(JComponent component, Point point, boolean waitThread, Runnable next, boolean interactive) {
        this.component = component;
        this.point = point;
        this.waitThread = waitThread;
        this.next = next;
        this.interactive = interactive;
    }

    @Override
    public void run() {
        final Runnable click = new Runnable() {
            public void run() {
                click();
            }
        };
        try {
            if (waitThread) {
                SwingUtilities.invokeAndWait(click);
            } else {
                SwingUtilities.invokeLater(click);
            }
        } catch (Exception e) {
            Log.error("click on " + component + " failed", e);
            return;
        }
        if (next != null) {
            ActivityTimer.schedule(SETTLE_TIME, next);
        }
    }

    void click() {
        if (!interactive && component instanceof AbstractButton) {
            ((AbstractButton) component).doClick();
            return;
        }
        final long now = System.currentTimeMillis();
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK,
                point.x, point.y, 1, false, MouseEvent.BUTTON1));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, now, 0, point.x, point.y, 1, false,
                MouseEvent.BUTTON1));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, now, 0, point.x, point.y, 1, false,
                MouseEvent.BUTTON1));
    }
}
