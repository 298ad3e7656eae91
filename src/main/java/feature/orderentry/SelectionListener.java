/*
 * Action and item events call CompanyTickerModel.select on the owner, while a loss of focus calls
 * refresh with true instead.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

class SelectionListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    SelectionListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      CompanyTickerModel.select(owner);
    }

    @Override
    public void focusLost(FocusEvent e) {
      // Losing focus does not select; it refreshes with the extra true argument, unlike the plain
      // refresh that RefreshListener makes.
      CompanyTickerModel.refresh(owner, true);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
      CompanyTickerModel.select(owner);
    }
  }
