/*
 * Builds a trailing setting from the order's trailing amount and its trailing unit attribute. The
 * setting is stored in the attached-order data only when it does not equal the current one.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import belvalio.AttachedOrderData2;
import belvalio.OrderDefault;

import trader.order.ExportablePosition;
import trader.order.PriceUnit;
import trader.order.Unit;

class TrailingAmountAction extends AttachedAction {
     @Override
     public void execute(final OpenOrder order, final OrderDefault template) {
          // With a null template, the order's own defaults are written.
          final AttachedOrderData2 data = template == null ?
              order.getOrderDefault().getAttachedOrderData() :
              template.getAttachedOrderData();
          final ExportablePosition original = data.getTrailing();
          final double trailingAmount = order.getTrailingAmount();
          final Unit unit = order.getAttributes().getTrailingUnit();
          final PriceUnit setting = new PriceUnit(trailingAmount, unit);

          // Compares the stored value with the new setting, so an equal amount and unit causes no
          // write.
          if (!original.equals(setting)) {
               data.setTrailing(setting);
          }
     }
}
