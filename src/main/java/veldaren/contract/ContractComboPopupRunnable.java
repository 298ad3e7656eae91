package veldaren.contract;

import feature.ui.popup.PopupLauncher;

class ContractComboPopupRunnable implements Runnable {

  final QuoteElementCombo combo;
  ContractComboPopupRunnable(QuoteElementCombo combo) {
    this.combo = combo;
  }

  // Shows the popup only if the combo is still visible.
  @Override public void run() {
    // The visibility check applies only without shared strings; otherwise the popup always opens.
    if (QuoteElementCombo.getSharedStrings() == null && !combo.isVisible()) {
      return;
    }

    PopupLauncher.show(combo);
  }
}
