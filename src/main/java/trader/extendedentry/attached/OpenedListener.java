/*
 * Adds each opened attached order's id to the tracker's own open-id set, forming the baseline that
 * OrderIdTracker.startTracking builds.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import jutils.Consumer2;

class OpenedListener implements Consumer2<OpenOrder> {
     final OrderIdTracker tracker;

     OpenedListener(final OrderIdTracker tracker) {
          this.tracker = tracker;
     }

     @Override
     public void accept(final OpenOrder order) {
          OrderIdTracker.getOpenIds(tracker).add(order.getOrderId());
          order.getSnapshot(false);
     }
}
