/*
 * Watches custom spread updates and swaps each matching entry in the combo's element source for a
 * new element built from the spread. After any replacement, the combo is refreshed and its edit
 * mode is updated for the element that was current before the swap.
 */
package veldaren.contract;

import feature.customspread.CustomSpread;

import jutils.Observer2;

import trader.configuration.data.QuoteElement;

/**
 * Replaces the combo's elements whose instrument matches an updated custom spread.
 */
class ContractComboSpreadListener implements Observer2<CustomSpread> {
  ContractComboSpreadListener(QuoteElementCombo combo) {
    this.combo = combo;
  }

  @Override public void update(CustomSpread results) {
    boolean ignoreChange = combo.getIgnoreChanges();
    boolean replaced = QuoteElementCombo.getSharedStrings() == null ? false : ignoreChange;

    if (QuoteElementCombo.getSharedStrings() == null) {
      if (ignoreChange) {
        return;
      }
    }
    // Read before any replacement, so updateEditMode receives the earlier selection even if that
    // element is swapped out.
    QuoteElement current = combo.getCurrentElement();

    for (QuoteElement e : combo.getFilteredItems()) {
      if (QuoteElementCombo.getSharedStrings() != null) {
        return;
      }

      // Elements are matched by instrument id, null and non-selectable entries are skipped, and
      // every match is replaced, not just the first one.
      if (e != null && e.isSelectable() && e.getInstrument().getId() == results.getId()) {
        QuoteElementCombo.getElementSourceOf(combo).replaceElement(e, QuoteElement.fromSpread(results));
        replaced = true;
      }
    }
    if (replaced) {
      QuoteElementCombo.refreshFrom(combo);
      combo.updateEditMode(current);
    }
  }

  final QuoteElementCombo combo;
}
