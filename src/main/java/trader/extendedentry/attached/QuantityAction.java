/*
 * Copies the order's quantity into the attached-order data when the stored quantity is valid and
 * differs from it.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import belvalio.AttachedOrderData2;
import belvalio.OrderDefault;

import jutils.Log;

class QuantityAction extends AttachedAction {
     @Override
     public void execute(final OpenOrder order, final OrderDefault template) {
          // With a null template, the order's own defaults are written.
          final AttachedOrderData2 data = template == null ?
              order.getOrderDefault().getAttachedOrderData() :
              template.getAttachedOrderData();
          final double original = data.getQuantity();
          double setting;

          // An invalid stored quantity is left untouched and is never overwritten by the order's
          // quantity.
          if (Log.isValid(original)) {
               setting = order.getQuantity();

               if (original != setting) {
                    data.setQuantity(setting);
               }
          }
     }
}
