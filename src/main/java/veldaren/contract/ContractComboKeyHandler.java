/*
 * Holds one key event and two flags, and processKey decides whether the combo should treat the key
 * as editing. Without shared strings, a call may first switch the combo into edit mode or pull
 * focus to the editor field and then return false, so the key is forwarded only on a call where
 * both are already in place.
 */
package veldaren.contract;

import java.awt.event.KeyEvent;

import veldaren.BladeEditableComboMode;

class ContractComboKeyHandler {

  final QuoteElementCombo combo;

  public ContractComboKeyHandler(QuoteElementCombo combo, KeyEvent event, boolean forceEdit, boolean restoreFocus) {
    this.combo = combo;
    this.event = event;
    this.forceEdit = forceEdit;
    this.restoreFocus = restoreFocus;
  }

  public boolean processKey() {
    boolean isEditing = forceEdit;

    if (QuoteElementCombo.getSharedStrings() == null) {
      if (forceEdit) {
        // Switching the mode uses up this call: the event is not forwarded and false is returned.
        if (combo.getEditMode() != BladeEditableComboMode.EDIT) {
          combo.setEditMode(BladeEditableComboMode.EDIT);
          return false;
        }
      }

      if (restoreFocus) {
        // After focus is requested, the method returns false instead of forwarding the key in the
        // same call.
        if (!combo.getContractEditor().getWrapper().component().hasFocus()) {
          combo.getContractEditor().getWrapper().component().requestFocusInWindow();
          return false;
        }
      }
      QuoteElementCombo.forwardKeyEvent(combo, event);
      isEditing = true;
    }

    return isEditing;
  }

  private final KeyEvent event;
  private final boolean forceEdit;
  private final boolean restoreFocus;
}
