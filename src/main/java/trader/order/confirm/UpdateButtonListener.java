package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import jclient.OpenOrder;

import trader.order.proc.OrderWarning;

/**
 * "Update" of a warning row: applies the typed size to the order's presets and checks the order
 * again.
 */
class UpdateButtonListener implements ActionListener {

  final PresetsPanel panel;
  final OpenOrder order;
  final OrderWarning warning;
  final OrderChecker checker;
  final JPanel row;
  final JTextPane pane;
  final JTextField field;

  UpdateButtonListener(final PresetsPanel panel, final OpenOrder order, final OrderWarning warning,
                       final OrderChecker checker, final JPanel row, final JTextPane pane, final JTextField field) {
    this.panel = panel;
    this.order = order;
    this.warning = warning;
    this.checker = checker;
    this.row = row;
    this.pane = pane;
    this.field = field;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    panel.applyPresetChange(order, warning, checker, row, pane, field);
  }
}
