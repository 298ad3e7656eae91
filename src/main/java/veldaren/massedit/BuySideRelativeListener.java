package veldaren.massedit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The buy-side-relative box of a side panel: the edited row shows the change.
 */
class BuySideRelativeListener implements ActionListener {

    final OrderSidePanel panel;
    final ContentRow row;

    BuySideRelativeListener(OrderSidePanel panel, ContentRow row) {
        this.panel = panel;
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        row.refresh();
    }
}
