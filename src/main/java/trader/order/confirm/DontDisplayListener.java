package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import trader.order.proc.OrderWarning;

/**
 * "Don't display this warning again" of a warning row: while ticked, the warnings of its type are
 * not shown again in this session.
 */
class DontDisplayListener implements ActionListener {

  final PresetsPanel panel;
  final OrderWarning warning;
  final JCheckBox box;

  DontDisplayListener(final PresetsPanel panel, final OrderWarning warning, final JCheckBox box) {
    this.panel = panel;
    this.warning = warning;
    this.box = box;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    OrderChecker.setHidden(warning, box.isSelected());
  }
}
