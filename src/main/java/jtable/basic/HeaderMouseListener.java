package jtable.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The mouse listener of a {@link MouseHandler} table's header: hands the header events to the
 * table's header hooks.
 */
class HeaderMouseListener extends MouseAdapter {
    private final MouseHandler<?> table;

    HeaderMouseListener(MouseHandler<?> table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        table.onHeaderClicked(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        table.onHeaderEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        table.onHeaderExisted(e);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        table.onHeaderMoved(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        table.onHeaderDragged(e);
    }
}
