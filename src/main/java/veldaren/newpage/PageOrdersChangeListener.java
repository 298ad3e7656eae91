package veldaren.newpage;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Moving active orders to the pending page only applies while page orders are shown: clearing the
 * page orders box clears and disables the pending box, ticking it enables the pending box again.
 */
class PageOrdersChangeListener implements ChangeListener {
    final NewPagePanel panel;

    PageOrdersChangeListener(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        boolean pageOrders = NewPagePanel.getPageOrdersCheck(panel).isSelected();
        JCheckBox pending = NewPagePanel.getActiveToPendingCheck(panel);
        if (!pageOrders) {
            pending.setSelected(false);
        }
        pending.setEnabled(pageOrders);
    }
}
