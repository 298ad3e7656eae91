package jtable.basic;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Repaints a {@link MouseHandler} table when its window gains or loses the focus, since its
 * selection is painted differently then.
 */
class WindowFocusRepainter implements WindowFocusListener {
    private final MouseHandler<?> table;

    WindowFocusRepainter(MouseHandler<?> table) {
        this.table = table;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        table.repaint();
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        table.repaint();
    }
}
