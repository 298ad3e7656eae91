/*
 * Sets a section panel's order type from the first visited order that passes the filter, and only
 * while the panel has no selected type. After that, later orders are ignored, so the first
 * complying order in traversal order decides the type.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;
import jclient.OrderFilter;

import jutils.Consumer2;

class TypeChangeListener implements Consumer2<OpenOrder> {
   final OrderSectionPanel owner;
   final OrderFilter filter;

   TypeChangeListener(OrderSectionPanel owner, OrderFilter filter) {
      this.owner = owner;
      this.filter = filter;
   }

   @Override
   public void accept(OpenOrder order) {
      int[] guard = OrderContext.flowState();
      if (guard == null) {
         if (OrderSectionPanel.selectedTypeOf(this.owner) != null) {
            return;
         }
      }

      if (guard == null) {
         if (!this.filter.comply(order)) {
            return;
         }
      }

      OrderSectionPanel.setSelectedType(this.owner, order.getOrderType());
   }
}
