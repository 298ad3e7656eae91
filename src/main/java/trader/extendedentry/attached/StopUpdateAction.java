/*
 * Aligns the attached auto stop with the order's type. It maps the current auto stop to its order
 * type and, when the order uses a different type, maps that type back to an auto stop and stores
 * it.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import pelbetec.AutoStop;
import pelbetec.order.StopMapper;

import jibtypes.OrderType;

import belvalio.AttachedOrderData2;
import belvalio.OrderDefault;

class StopUpdateAction extends AttachedAction {
     @Override
     public void execute(final OpenOrder order, final OrderDefault template) {
          final AttachedOrderData2 data = template == null ?
              order.getOrderDefault().getAttachedOrderData() :
              template.getAttachedOrderData();
          final AutoStop managedStop = data.getAutoStop();
          final OrderType stopOrderType = StopMapper.forAutoStop(managedStop).getOrderType();
          final OrderType orderType = order.getOrderType();
          final AutoStop sectionStop;

          // A null order type, or one that already matches the current auto stop, leaves the data
          // alone.
          if (orderType == null ||
              orderType.equals(stopOrderType)) {
               return;
          }

          // The new auto stop is written only when it differs from the managed one.
          sectionStop = StopMapper.forOrderType(orderType).getAutoStop();

          if (managedStop != sectionStop) {
               data.setAutoStop(sectionStop);
          }
     }
}
