/*
 * Routes an action event and a loss of focus alike to CompanyTickerModel.reset on the owning
 * model; item events are not overridden in this class.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

class ResetListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    ResetListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      CompanyTickerModel.reset(owner);
    }

    @Override
    public void focusLost(FocusEvent e) {
      CompanyTickerModel.reset(owner);
    }
  }
