package veldaren.massedit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The unit combo of a side panel: a new unit shows the offset field it goes with.
 */
class ComboActionHandler implements ActionListener {

    final OrderSidePanel panel;

    ComboActionHandler(OrderSidePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.updateVisibility();
    }
}
