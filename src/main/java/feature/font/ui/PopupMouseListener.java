package feature.font.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Opens or closes the popup of a font size button when the left mouse button presses it. */
class PopupMouseListener extends MouseAdapter {
  final FontSizeAdjustmentButton owner;

  PopupMouseListener(FontSizeAdjustmentButton button) {
    this.owner = button;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      FontSizeAdjustmentButton.showPopupFor(owner);
    }
  }
}
