/*
 * Runnable tied to a popup focus listener that hides that listener's button popup. It does nothing
 * when the popup is already gone (checked under null mode) or no longer visible.
 */
package feature.font.ui;

class HidePopupTask implements Runnable {
  final PopupFocusListener owner;

  HidePopupTask(PopupFocusListener listener) {
    this.owner = listener;
  }

  @Override
  public void run() {
    String mode = FontSizeAdjustmentButton.getMode();
    FontSizeAdjustmentPopup popup =
        FontSizeAdjustmentButton.getPopup(this.owner.owner);
    final FontSizeAdjustmentButton button;
    if (mode == null) {
      if (popup == null) {
        return;
      }
      popup = FontSizeAdjustmentButton.getPopup(owner.owner);
    }
    // Checked again at run time, since the popup may have been hidden between creating the task
    // and running it.
    if (!popup.isVisible()) {
      return;
    }
    button = owner.owner;
    button.hidePopup();
  }
}
