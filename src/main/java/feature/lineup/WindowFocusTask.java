package feature.lineup;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Releases the guard that keeps the lineup in front as soon as the lineup window loses focus.
 */
final class WindowFocusTask implements WindowFocusListener {
    private final LineupUtil util;

    WindowFocusTask(LineupUtil util) {
        this.util = util;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        util.releaseAuxiliary();
    }
}
