package jalrotor.base;

import java.awt.event.MouseEvent;

import jutils.Log;

/**
 * The checks that the account tables' renderers and tooltip tables make on each paint and mouse
 * event.
 */
final class ChangeParameters {

    private ChangeParameters() {
    }

    /** Replaces the marks that {@link Log#current()} reads. */
    static void reset(Log[] marks) {
        Log.reset(marks);
    }

    static boolean isPopupTrigger(MouseEvent e) {
        return e != null && e.isPopupTrigger();
    }
}
