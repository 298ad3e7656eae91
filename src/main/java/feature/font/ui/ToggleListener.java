/*
 * Writes the checkbox's checked state into the font settings each time the checkbox fires an
 * action, keeping the saved option in step with the box.
 */
package feature.font.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {
  final FontSizeAdjustmentPanel owner;
  ToggleListener(FontSizeAdjustmentPanel adjustmentPanel) {
    this.owner = adjustmentPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    FontSizeAdjustmentPanel.getClientInstance()
        .getSettings()
        .getFontSettings()
        .setFontOptionEnabled(FontSizeAdjustmentPanel.getCheckBox(owner).isSelected());
  }
}
