package veldaren.massedit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The buy-side-relative box of a side panel: the edited row shows the change.
 */
class BuySideRelativeListener implements ActionListener {

    final OrderSidePanel panel;
    final EditedRow row;

    BuySideRelativeListener(OrderSidePanel panel, EditedRow row) {
        this.panel = panel;
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        row.refresh();
    }
}
