/*
 * On an action event, sets the owning model's order type to OrderTypeId.DEFAULT; focus and item
 * events are not overridden in this class.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;

class DefaultOrderTypeListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    DefaultOrderTypeListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      CompanyTickerModel.setOrderType(owner, jibtypes.OrderTypeId.DEFAULT);
    }
  }
