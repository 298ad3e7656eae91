package veldaren.massedit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The fields of a side panel: once one is left, the edited row shows what was entered.
 */
class RowFocusHandler extends FocusAdapter {

    final OrderSidePanel panel;
    final ContentRow row;

    RowFocusHandler(OrderSidePanel panel, ContentRow row) {
        this.panel = panel;
        this.row = row;
    }

    @Override
    public void focusLost(FocusEvent e) {
        row.refresh();
    }
}
