/*
 * Order control for the attached-order context. It never reports paused or stopped, caps quantity
 * at a limit taken from the configuration, and attaches incoming orders to the context's current
 * parent order. Attaching marks the order, links it to the parent and records a new section under
 * NEW_ORDERS.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;
import jclient.order.OrderLinks;

import trader.order.OrderAttachable;
import trader.order.OrderControl;
import trader.order.OrderQuantityLimit;
import trader.order.OrderTarget;

class AttachedOrderHandler implements OrderControl, OrderQuantityLimit, OrderAttachable {
   final OrderContext owner;
   private final int maxQuantity;

   private AttachedOrderHandler(OrderContext owner) {
      this.owner = owner;
      // Read once at construction, so getMaxQuantity does not follow later configuration changes.
      this.maxQuantity = OrderContext.config().orderConfig().quantityLimit();
   }

   @Override
   public boolean isPaused() {
      return false;
   }

   @Override
   public boolean isStopped() {
      return false;
   }

   @Override
   public int getMaxQuantity() {
      return this.maxQuantity;
   }

   @Override
   public void attach(OpenOrder order, OrderTarget target) {
      int[] guard = OrderContext.flowState();
      OpenOrder parent = OrderContext.getParentOrder(this.owner);
      // Without a parent order the call returns before setAttached, so the order is left
      // untouched.
      if (guard == null) {
         if (parent == null) {
            return;
         }

         order.setAttached(true);
         parent = OrderContext.getParentOrder(this.owner);
      }

      // The order is added as both child and linked order before its section is stored. The
      // NEW_ORDER event fires last, so listeners already find the section in the NEW_ORDERS list.
      OrderLinks links = parent.getLinks();
      links.addChild(order);
      links.addLinked(order);
      OrderContext.getAttachedOrders(this.owner).get(OrderContext.NEW_ORDERS).add(new NewsSection(this.owner, OrderContext.NEW_ORDERS, order));
      this.owner.fireEvent(AttachedOrdersEvent.Type.NEW_ORDER, OrderContext.NEW_ORDERS);
   }

   AttachedOrderHandler(OrderContext owner, OrderContextAccess access) {
      this(owner);
   }
}
