package jtable.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * The mouse listener of a {@link MouseHandler} table: hands the presses, releases, clicks, drags
 * and moves on the table to the table's handlers, and then to an optional further listener.
 */
class TableMouseListener extends MouseAdapter {
    private final MouseHandler<?> table;
    private final MouseListener next;

    /** @param next a listener that hears the same events after the table, or null */
    TableMouseListener(MouseHandler<?> table, MouseListener next) {
        this.table = table;
        this.next = next;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        MouseHandler.dispatchMousePress(table, e);
        if (next != null) {
            next.mousePressed(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        MouseHandler.dispatchMouseRelease(table, e);
        if (next != null) {
            next.mouseReleased(e);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        table.handleClick(e, false);
        if (next != null) {
            next.mouseClicked(e);
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        MouseHandler.dispatchMouseDrag(table, e);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        MouseHandler.dispatchMouseMove(table, e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        table.getBranchModel().exitCell(table, e);
        if (next != null) {
            next.mouseExited(e);
        }
    }
}
