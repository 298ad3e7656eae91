package veldaren.massedit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The fields of a side panel: once one is left, the edited row shows what was entered.
 */
class RowFocusHandler extends FocusAdapter {

    final OrderSidePanel panel;
    final EditedRow row;

    RowFocusHandler(OrderSidePanel panel, EditedRow row) {
        this.panel = panel;
        this.row = row;
    }

    @Override
    public void focusLost(FocusEvent e) {
        row.refresh();
    }
}
