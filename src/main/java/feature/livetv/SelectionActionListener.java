package feature.livetv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the live TV switch when its check box is toggled. The box shows the negated switch state.
 */
class SelectionActionListener implements ActionListener {
    final StatusCheckBox checkBox;
    final ControlPanel panel;

    SelectionActionListener(StatusCheckBox checkBox, ControlPanel panel) {
        this.checkBox = checkBox;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ControlPanel.getSettings(panel).setSwitchState(!checkBox.isSelected());
    }
}
