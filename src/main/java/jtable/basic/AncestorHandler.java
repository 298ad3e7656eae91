package jtable.basic;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Puts the window focus listener of a {@link MouseHandler} table on the window the table is shown
 * in, and takes it off again when the table leaves that window.
 */
class AncestorHandler implements AncestorListener {
    private final MouseHandler<?> table;
    private Window window;

    AncestorHandler(MouseHandler<?> table) {
        this.table = table;
    }

    @Override
    public void ancestorAdded(AncestorEvent event) {
        Window now = SwingUtilities.getWindowAncestor(table);
        if (now == window) {
            return;
        }
        detach();
        window = now;
        if (window != null) {
            window.addWindowFocusListener(MouseHandler.getFocusListener(table));
        }
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
        detach();
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
        // moving within the same window keeps the listener where it is
    }

    private void detach() {
        if (window != null) {
            window.removeWindowFocusListener(MouseHandler.getFocusListener(table));
            window = null;
        }
    }
}
