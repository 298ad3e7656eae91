/*
 * Routes action, focus-lost and item-state events alike to CompanyTickerModel.valueChanged, so a
 * typed entry, leaving the field or choosing an item all notify the owner.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

class ValueChangeListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    ValueChangeListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      CompanyTickerModel.valueChanged(owner);
    }

    @Override
    public void focusLost(FocusEvent e) {
      CompanyTickerModel.valueChanged(owner);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
      CompanyTickerModel.valueChanged(owner);
    }
  }
