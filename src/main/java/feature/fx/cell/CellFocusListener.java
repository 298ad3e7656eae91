package feature.fx.cell;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Rings the cell while it has the focus.
 */
class CellFocusListener implements FocusListener {

    private final OrderCell cell;

    CellFocusListener(OrderCell cell) {
        this.cell = cell;
    }

    @Override
    public void focusGained(FocusEvent e) {
        cell.setFocused(true);
    }

    @Override
    public void focusLost(FocusEvent e) {
        cell.setFocused(false);
    }
}
