package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import trader.common.tag.TagButton;

/**
 * "Change max size" of a warning row: while ticked, the new size can be typed and applied.
 */
class ChangeMaxSizeListener implements ActionListener {

  final PresetsPanel panel;
  final JCheckBox box;
  final JTextField field;
  final TagButton updateButton;

  ChangeMaxSizeListener(final PresetsPanel panel, final JCheckBox box, final JTextField field, final TagButton updateButton) {
    this.panel = panel;
    this.box = box;
    this.field = field;
    this.updateButton = updateButton;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    PresetsPanel.updateFieldState(panel, box.isSelected(), field, updateButton);
  }
}
