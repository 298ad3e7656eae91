package veldaren.massedit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The order type combo of a mass edit panel: a new type sets the panel up for it.
 */
class OrderTypeListener implements ActionListener {

    final MassEditPanel panel;

    OrderTypeListener(MassEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MassEditPanel.callOrderTypeChanged(panel);
    }
}
