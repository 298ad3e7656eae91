/*
 * Routes both an action event and a loss of focus on a field to CompanyTickerModel.cancel, always
 * for the model given at construction.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

class CancelListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    CancelListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      CompanyTickerModel.cancel(owner);
    }

    @Override
    public void focusLost(FocusEvent e) {
      CompanyTickerModel.cancel(owner);
    }
  }
