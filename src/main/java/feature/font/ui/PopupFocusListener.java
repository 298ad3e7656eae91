package feature.font.ui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import jutils.Log;

/**
 * Hides the popup once it loses the focus. The hiding runs later, so that a click on the button
 * that moved the focus away does not open the popup again right after.
 */
class PopupFocusListener implements WindowFocusListener {
  final FontSizeAdjustmentButton owner;

  PopupFocusListener(FontSizeAdjustmentButton button) {
    this.owner = button;
  }

  @Override
  public void windowGainedFocus(WindowEvent e) {
    // only the loss of the focus matters
  }

  @Override
  public void windowLostFocus(WindowEvent e) {
    Log.runLater(new HidePopupTask(this));
  }
}
