package trader.extendedentry.attached;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The flat look of the OCA type combo box: its arrow is drawn in the box's foreground color on
 * its background, with no border of its own.
 */
class OcaTypeComboBoxUI extends BasicComboBoxUI
{
  final OcaTypeComboBox box;

  OcaTypeComboBoxUI(OcaTypeComboBox box)
  {
    this.box = box;
  }

  @Override
  protected JButton createArrowButton()
  {
    JButton button = new BasicArrowButton(SwingConstants.SOUTH, box.getBackground(),
      OcaTypeComboBox.FOREGROUND_COLOR, OcaTypeComboBox.FOREGROUND_COLOR, box.getBackground());
    button.setBorder(BorderFactory.createEmptyBorder());
    return button;
  }
}
