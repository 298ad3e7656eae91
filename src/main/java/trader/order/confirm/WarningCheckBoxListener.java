package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The box that confirms the blocking conflicts of the order's presets: the order may go ahead
 * while it is ticked, and the dialog's buttons follow.
 */
class WarningCheckBoxListener implements ActionListener {

  final PresetsPanel panel;

  WarningCheckBoxListener(final PresetsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    PresetsPanel.setConfirmed(panel, PresetsPanel.getWarningCheckBox(panel).isSelected());
    PresetsPanel.getOwner(panel).updateButtons();
  }
}
