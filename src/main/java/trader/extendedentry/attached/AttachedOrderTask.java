/*
 * Defers attaching an order: it captures the owner, order and target when built, and hands them to
 * DeferredAttachable.attachOrder only when run.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import trader.order.OrderTarget;

class AttachedOrderTask implements Runnable {
   final DeferredAttachable owner;
   final OpenOrder order;
   final OrderTarget target;

   AttachedOrderTask(DeferredAttachable owner, OpenOrder order, OrderTarget target) {
      this.owner = owner;
      this.order = order;
      this.target = target;
   }

   public void run() {
      DeferredAttachable.attachOrder(this.owner, this.order, this.target);
   }
}
