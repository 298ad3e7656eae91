package veldaren.massedit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The time in force combo of a mass edit panel: a new choice updates the options it allows.
 */
class TimeInForceListener implements ActionListener {

    final MassEditPanel panel;

    TimeInForceListener(MassEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MassEditPanel.callTimeInForceChanged(panel);
    }
}
