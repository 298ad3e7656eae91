package feature.font.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens or closes the popup of a highlighted font size button when the button is pressed. */
class PopupActionListener implements ActionListener {
  final FontSizeAdjustmentButton owner;

  PopupActionListener(FontSizeAdjustmentButton button) {
    this.owner = button;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    FontSizeAdjustmentButton.showPopupFor(owner);
  }
}
