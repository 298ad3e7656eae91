/*
 * Runnable that shows the combo's contract popup for one mouse event. Without shared strings, it
 * builds the popup on the first run, installs a ContractComboSelectionProvider as the combo's
 * selection holder, applies the combo's theme key, and records the triggering event before the
 * popup is shown.
 */
package veldaren.contract;

import java.awt.event.MouseEvent;

import jclient.EditorPopup;
import jclient.popup.PopupFactory;

import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;

class ContractComboMouseRunnable implements Runnable {

  final QuoteElementCombo combo;
  final MouseEvent event;

  ContractComboMouseRunnable(QuoteElementCombo combo, MouseEvent event) {
    this.combo = combo;
    this.event = event;
  }

  // Creates the popup on first use and shows it for the mouse event.
  @Override public void run() {
    EditorPopup popup = QuoteElementCombo.getPopupComponentOf(combo);

    if (QuoteElementCombo.getSharedStrings() == null) {
      // The popup is created once per combo and then reused, so later runs only update the trigger
      // event.
      if (popup == null) {
        QuoteElementCombo.setSelectionHolderOf(combo, new ContractComboSelectionProvider(combo));
        // The holder is installed first, and the popup is then built from the combo's selection
        // state and target, with the contract hotkey handler and context.
        QuoteElementCombo.setPopupComponentOf(combo,
            PopupFactory.create(QuoteElementCombo.getSelectionStateOf(combo), QuoteElementCombo.getSelectionTargetOf(combo), HotkeyHandler.CONTRACT, Context.CONTRACT_EDITOR));
        QuoteElementCombo.getPopupComponentOf(combo).setThemeKey(QuoteElementCombo.getThemeKeyOf(combo));
      }
      QuoteElementCombo.getPopupComponentOf(combo).setTriggerEvent(event);
    }
    QuoteElementCombo.getPopupComponentOf(combo).showPopup();
  }
}
