package feature.combo.roll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hears the roll button: after a click the button shows whether a roll may still start.
 */
class RollButtonListener implements ActionListener {

    final ComboRolloverPanel panel;

    RollButtonListener(ComboRolloverPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ComboRolloverPanel.refreshTaskOf(panel).run();
    }
}
