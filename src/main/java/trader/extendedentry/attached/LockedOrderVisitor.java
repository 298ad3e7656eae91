package trader.extendedentry.attached;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientContext;
import jclient.OpenOrder;

import jutils.Consumer2;

/**
 * Visits the attached orders of the parent: once one of them is locked (sent), no order can be
 * added, and the expand button is hidden.
 */
class LockedOrderVisitor implements Consumer2<OpenOrder>
{
   private final AttachedOrderEntryPanel panel;
   private final AtomicBoolean visible;
   private final ClientContext context;

   LockedOrderVisitor(AttachedOrderEntryPanel panel, AtomicBoolean visible, ClientContext context) {
      this.panel = panel;
      this.visible = visible;
      this.context = context;
   }

   @Override
   public void accept(OpenOrder order) {
      if (order.isLocked()) {
         visible.set(false);
      }
   }
}
