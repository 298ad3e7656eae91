/*
 * Exposes the contract that the combo's editor currently resolves as the hotkey selection for the
 * contract-editor context. getSelections asks the editor for its instrument and lets isSelectable
 * decide whether it counts. getSelectionList and getOrderSelection both go back through
 * getSelections, so each call reads the editor afresh. Observers are not stored, so nothing is
 * notified when the contract changes.
 */
package veldaren.contract;

import jclient.Instrument2;

import pelbetec.selection.Context;
import pelbetec.selection.Subscription;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionTarget;

import trader.common.hotkey.HotkeyHandler;

/**
 * Provides the editor's contract as the hotkey selection.
 */
public class ContractComboHotkeyTarget implements SelectionProvider {
  final QuoteElementCombo combo;

  public ContractComboHotkeyTarget(QuoteElementCombo combo) {
    this.combo = combo;
  }

  @Override public SelectionItem[] getSelections() {
    Instrument2 i = combo.getContractEditor().getInstrument();
    // Without shared strings, one item is returned exactly when the instrument is selectable.
    // A non-selectable one yields an empty array.
    boolean selectable = isSelectable(i);
    int count = selectable ? 1 : 0;

    if (QuoteElementCombo.getSharedStrings() == null) {
      if (!selectable) {
        return new SelectionItem[0];
      }
      count = 1;
    }
    SelectionItem[] target = new SelectionItem[count];
    // The instrument is read from the editor a second time here instead of reusing i.
    target[0] = new SelectionItem(combo.getContractEditor().getInstrument(), null, this);
    return target;
  }

  /**
   * Without shared strings, quote-only instruments are always accepted and any other instrument
   * defers to its own isSelectable; with shared strings the quote-only flag alone decides.
   */
  private boolean isSelectable(Instrument2 instrument) {
    boolean quoteOnly = Instrument2.isQuoteOnly(instrument);
    if (QuoteElementCombo.getSharedStrings() == null) {
      if (!quoteOnly) {
        return instrument.isSelectable();
      }
      return true;
    }
    return quoteOnly;
  }

  @Override public Context getContext() {
    return Context.CONTRACT_EDITOR;
  }

  @Override public SelectionItem[] getSelectionList() {
    return getSelections();
  }

  @Override public OrderSelection getOrderSelection() {
    // getSelections and getSelectionList each query the editor separately, so the order selection
    // is built from two fresh reads.
    return new OrderSelection(getSelections(), getContext(), getSelectionList());
  }

  @Override public HotkeyHandler getHotkeyHandler() {
    return HotkeyHandler.CONTRACT;
  }

  @Override public SelectionTarget getSelectionTarget() {
    return QuoteElementCombo.getSelectionTargetOf(combo);
  }

  @Override public void addObserver(Subscription observer) {
  }

  @Override public void removeObserver(Subscription observer) {
  }
}
