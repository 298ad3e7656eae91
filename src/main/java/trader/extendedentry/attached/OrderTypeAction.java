/*
 * Copies the order's type into the attached-order data, writing only when it differs from the
 * stored type.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import jibtypes.OrderType;

import belvalio.AttachedOrderData2;
import belvalio.OrderDefault;

class OrderTypeAction extends AttachedAction {
     @Override
     public void execute(final OpenOrder order, final OrderDefault template) {
          // With a null template, the order's own defaults are changed instead of a template.
          final AttachedOrderData2 data = template == null ?
              order.getOrderDefault().getAttachedOrderData() :
              template.getAttachedOrderData();
          final OrderType original = data.getOrderTypeEnum();
          final OrderType setting = order.getOrderType();

          if (setting.equals(original)) {
               return;
          }

          data.setOrderType(setting.toCode());
     }
}
