package trader.extendedentry.attached;

import jclient.OpenOrder;

import jutils.Log;

import trader.order.OrderAttachable;
import trader.order.OrderTarget;

/**
 * Attaches orders to their target once the current event is done: each order goes later, through
 * an AttachedOrderTask, to the attachable that takes it.
 */
class DeferredAttachable implements OrderAttachable {
   private final OrderAttachable attachable;

   DeferredAttachable(OrderAttachable attachable) {
      this.attachable = attachable;
   }

   @Override
   public void attach(OpenOrder order, OrderTarget target) {
      Log.invokeLater(new AttachedOrderTask(this, order, target));
   }

   static void attachOrder(DeferredAttachable manager, OpenOrder order, OrderTarget target) {
      manager.attachable.attach(order, target);
   }
}
