package veldaren.massedit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The buy-side-relative box of the sell side panel: the dialog is laid out again for it.
 */
class RebuildListener implements ActionListener {

    final OrderSidePanel panel;

    RebuildListener(OrderSidePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MassEditPanel.callRebuildLater(OrderSidePanel.ownerOf(panel));
    }
}
