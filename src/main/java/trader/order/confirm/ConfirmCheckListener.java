package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import trader.order.proc.OrderWarning;

/**
 * The confirm box of a warning row: the warning counts as confirmed while it is ticked.
 */
class ConfirmCheckListener implements ActionListener {

  final PresetsPanel panel;
  final OrderWarning warning;
  final JCheckBox box;

  ConfirmCheckListener(final PresetsPanel panel, final OrderWarning warning, final JCheckBox box) {
    this.panel = panel;
    this.warning = warning;
    this.box = box;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    PresetsPanel.applyChecker(panel, warning, box.isSelected());
  }
}
