package feature.font.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Closes the popup when Escape is pressed in it. */
class PopupKeyListener extends KeyAdapter {
  final FontSizeAdjustmentPopup owner;

  PopupKeyListener(FontSizeAdjustmentPopup popup) {
    this.owner = popup;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      FontSizeAdjustmentPopup.getOwnerButton(owner).hidePopup();
    }
  }
}
