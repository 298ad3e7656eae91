/*
 * Forwards action, focus-lost and item-state events to CompanyTickerModel.clear on the owning
 * model, so any of these three triggers runs the same clear step.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

class ClearListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    ClearListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      CompanyTickerModel.clear(owner);
    }

    @Override
    public void focusLost(FocusEvent e) {
      CompanyTickerModel.clear(owner);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
      CompanyTickerModel.clear(owner);
    }
  }
