/*
 * On an action event, moves the owning symbol combo back to its first entry unless that is
 * blocked.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZeroCallActionListener implements ActionListener {
  final SymbolChoiceCombo owner;

  ZeroCallActionListener(SymbolChoiceCombo owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String[] sa = CompanyTickerModel.getSymbols();
    // Index 0 is selected if the symbol list is non-null or the combo is unlocked; only a null
    // list on a locked combo leaves the selection unchanged.
    if (sa != null || !SymbolChoiceCombo.isLocked(owner)) {
      owner.select(0);
    }
  }
}
