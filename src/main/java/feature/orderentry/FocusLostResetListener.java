/*
 * Reacts only to loss of focus by calling CompanyTickerModel.onFocusLostReset on its owner; other
 * events keep FieldEventAdapter's handling.
 */
package feature.orderentry;

import java.awt.event.FocusEvent;

class FocusLostResetListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    FocusLostResetListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
      CompanyTickerModel.onFocusLostReset(owner);
    }
  }
