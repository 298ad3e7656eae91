/*
 * Consumer run by AttachedOrderTracker over an order's child and linked orders. It adds each
 * defined instrument to the tracker's collecting set, and registers the tracker's observer on
 * every visited order, including those whose instrument is undefined.
 */
package trader.extendedentry.attached;

import java.util.Set;

import jclient.Instrument2;
import jclient.OpenOrder;

import jutils.Consumer2;

class OrderDependencyCollector implements Consumer2<OpenOrder> {
   final Set collected;
   final AttachedOrderTracker owner;

   OrderDependencyCollector(AttachedOrderTracker owner, Set collected) {
      this.owner = owner;
      this.collected = collected;
   }

   @Override
   public void accept(OpenOrder order) {
      int[] guard = OrderContext.flowState();
      Instrument2 instrument = order.getInstrument();
      if (guard == null) {
         if (!Instrument2.isUndefined(instrument)) {
            this.collected.add(instrument);
         }

         order.addOrderObserver(AttachedOrderTracker.getObserver(this.owner));
      }
   }
}
