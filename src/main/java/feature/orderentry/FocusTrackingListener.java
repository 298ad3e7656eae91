/*
 * Reports both ends of a field's focus to the owning model: gaining focus calls onFocusGained and
 * losing it calls onFocusLostValidate, in the order AWT delivers them.
 */
package feature.orderentry;

import java.awt.event.FocusEvent;

class FocusTrackingListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    FocusTrackingListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
      CompanyTickerModel.onFocusLostValidate(owner);
    }

    @Override
    public void focusGained(FocusEvent e) {
      CompanyTickerModel.onFocusGained(owner);
    }
  }
