/*
 * Sends both an action event and a loss of focus to the single-argument
 * CompanyTickerModel.refresh, so committing a value and leaving the field both refresh the owner.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

class RefreshListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    RefreshListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      CompanyTickerModel.refresh(owner);
    }

    @Override
    public void focusLost(FocusEvent e) {
      CompanyTickerModel.refresh(owner);
    }
  }
