/*
 * Adds the id of each order it receives to a caller-supplied set; OrderIdTracker.isStable uses it
 * to gather the current opened attached orders.
 */
package trader.extendedentry.attached;

import java.util.Set;

import jclient.OpenOrder;

import jutils.Consumer2;

class OpenedIdCollector implements Consumer2<OpenOrder> {
     final OrderIdTracker tracker;
     final Set ids;

     OpenedIdCollector(final OrderIdTracker tracker, final Set set) {
          this.tracker = tracker;
          this.ids = set;
     }

     @Override
     public void accept(final OpenOrder order) {
          ids.add(order.getOrderId());
     }
}
