/*
 * Connects a cell's focus and mouse events to its OrderCell. Gained focus is recorded with the
 * host, lost focus schedules a FocusRestorer for that order cell, and presses go to the order cell
 * together with the cell's right-click setting. Each handler returns early when the cell has no
 * order cell.
 */
package feature.fx.cell;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class FocusMouseListener extends MouseAdapter implements FocusListener {

    final BaseCell cell;

    @Override
    public void focusLost(FocusEvent e) {
        int[] flags = OrderCell.getFlags();
        OrderCell orderCell = this.cell.getOrderCell();
        if (flags == null) return;
        if (orderCell == null) return;
        // invokeLater runs the restorer after the current focus change has been processed on the
        // event thread.
        SwingUtilities.invokeLater(new FocusRestorer(this, orderCell));
    }

    @Override
    public void mousePressed(MouseEvent e) {
        int[] flags = OrderCell.getFlags();
        OrderCell orderCell = this.cell.getOrderCell();
        if (flags != null) {
            if (orderCell == null) return;
        }
        orderCell.handleMousePressed(e, this.cell.getRightClick());
    }

    private FocusMouseListener(BaseCell baseCell) {
        this.cell = baseCell;
    }

    FocusMouseListener(BaseCell baseCell, AccessMarkerB accessMarkerB) {
        this(baseCell);
    }

    @Override
    public void focusGained(FocusEvent e) {
        int[] flags = OrderCell.getFlags();
        OrderCell orderCell = this.cell.getOrderCell();
        if (flags != null) {
            if (orderCell == null) return;
        }
        orderCell.getHost().setFocusedComponent(e.getComponent());
    }
}
