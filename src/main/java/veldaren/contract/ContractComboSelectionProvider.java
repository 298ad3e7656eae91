/*
 * Selection target backed by the combo's editor. getSelections wraps the editor's current
 * instrument in a SelectionItem tied to the combo's selection state. It always reports row 0 and
 * focus, and ignores focus requests.
 */
package veldaren.contract;

import jclient.Instrument2;

import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionTarget;

/**
 * Selection target that exposes the editor's contract.
 */
public class ContractComboSelectionProvider implements SelectionTarget {
  final QuoteElementCombo combo;

  public ContractComboSelectionProvider(QuoteElementCombo combo) {
    this.combo = combo;
  }

  @Override public SelectionItem[] getSelections(SelectionProvider source) {
    Instrument2 i = combo.getContractEditor().getInstrument();
    boolean quoteOnly = Instrument2.isQuoteOnly(i);
    int count = quoteOnly ? 1 : 0;

    // Without shared strings, a quote-only instrument yields no selection, which is the reverse of
    // ContractComboHotkeyTarget, where quote-only instruments are accepted.
    if (QuoteElementCombo.getSharedStrings() == null) {
      if (quoteOnly) {
        return new SelectionItem[0];
      }
      count = 1;
    }
    SelectionItem[] target = new SelectionItem[count];
    target[0] = new SelectionItem(combo.getContractEditor().getInstrument(), null, QuoteElementCombo.getSelectionStateOf(combo));
    return target;
  }

  @Override public int getSelectedRow() {
    return 0;
  }

  @Override public void requestFocus() {
  }

  @Override public boolean hasFocus() {
    return true;
  }
}
