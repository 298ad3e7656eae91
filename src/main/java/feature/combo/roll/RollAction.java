package feature.combo.roll;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The roll button's action: once the user confirms the roll, the panel starts it.
 */
class RollAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    final ComboRolloverPanel panel;

    RollAction(ComboRolloverPanel panel, String label) {
        super(label);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!panel.canRoll()) {
            return;
        }
        if (panel.activateWindow()) {
            ComboRolloverPanel.startRollover(panel);
        }
    }
}
