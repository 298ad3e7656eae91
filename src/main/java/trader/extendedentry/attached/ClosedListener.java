/*
 * Adds each closed attached order's id to the tracker's own closed-id set, forming the baseline
 * that OrderIdTracker.startTracking builds.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import jutils.Consumer2;

class ClosedListener implements Consumer2<OpenOrder> {
     final OrderIdTracker tracker;

     ClosedListener(final OrderIdTracker tracker) {
          this.tracker = tracker;
     }

     @Override
     public void accept(final OpenOrder order) {
          OrderIdTracker.getClosedIds(tracker).add(order.getOrderId());
          order.getSnapshot(false);
     }
}
