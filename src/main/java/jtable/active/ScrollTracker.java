package jtable.active;

import java.awt.Rectangle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.JViewport;

import jtable.basic.ActiveTable;

/**
 * Follows the visible part of a table in its scroll pane and repaints the table when that part
 * changes, so content that depends on the visible rows is brought up to date.
 */
public class ScrollTracker implements ChangeListener {
    private final ActiveTable table;
    private JViewport viewport;
    private Rectangle lastVisible = new Rectangle();

    public ScrollTracker(ActiveTable table) {
        this.table = table;
    }

    /**
     * Checks the visible part of the table; the table is repainted when it changed or when
     * {@code invalid} is true. The tracker starts listening to the table's viewport on first use.
     */
    public void validate(boolean invalid) {
        attach();
        Rectangle visible = table.getVisibleRect();
        if (invalid || !visible.equals(lastVisible)) {
            lastVisible = visible;
            table.repaint();
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        validate(false);
    }

    private void attach() {
        if (viewport == null && table.getParent() instanceof JViewport) {
            viewport = (JViewport) table.getParent();
            viewport.addChangeListener(this);
        }
    }

    public void destroy() {
        if (viewport != null) {
            viewport.removeChangeListener(this);
            viewport = null;
        }
    }
}
