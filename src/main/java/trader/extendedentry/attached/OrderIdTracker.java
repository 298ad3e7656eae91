/*
 * Detects whether an order's attached orders have changed since a baseline. startTracking records
 * the ids of the opened and closed attached orders through the two listeners. isStable collects
 * fresh id sets and compares them with the baseline. Only if both sets match does it check each
 * attached order's snapshot against the given selector. Before startTracking runs, both baseline
 * sets are empty, so an order that has attached orders is reported unstable.
 */
package trader.extendedentry.attached;

import java.util.HashSet;
import java.util.Set;

import feature.details.common.AttributeSelector;

import jclient.OpenOrder;

import jutils.Latch;

public class OrderIdTracker {
     private final Set<Long> openIds;
     private final Set<Long> closedIds;

     public OrderIdTracker() {
          openIds = new HashSet<>();
          closedIds = new HashSet<>();
     }

     public void startTracking(final OpenOrder reference) {
          // Each set is cleared before it is refilled, so ids from an earlier reference do not
          // linger.
          openIds.clear();
          reference.getAttachedOrders().forEachOpened(new OpenedListener(this));
          closedIds.clear();
          reference.getAttachedOrders().forEachClosed(new ClosedListener(this));
     }

     public boolean isStable(final OpenOrder reference,
                                  final AttributeSelector checkResult) {
          // Fresh sets are filled here, so a check never alters the baseline.
          final Set<Long> currentOpenIds = new HashSet<>();
          final Set<Long> currentClosedIds = new HashSet<>();

          reference.getAttachedOrders().forEachOpened(new OpenedIdCollector(this, currentOpenIds));
          reference.getAttachedOrders().forEachClosed(new ClosedIdCollector(this, currentClosedIds));

          // Set equality ignores order; an id that moves from open to closed makes both
          // comparisons fail.
          boolean stable = openIds.equals(currentOpenIds) &&
              closedIds.equals(currentClosedIds);

          if (stable) {
               // One latch is shared by both passes, so a mismatch in either the opened or the
               // closed orders marks the order unstable.
               final Latch result = new Latch();
               final ResultCheckListener checkListener =
                   new ResultCheckListener(this, result, checkResult);

               reference.getAttachedOrders().forEachOpened(checkListener);
               reference.getAttachedOrders().forEachClosed(checkListener);
               
               stable = !result.isSet();
          }

          return stable;
     }

     /**
      * These give the listeners the live baseline sets, so what they add changes the tracker
      * directly.
      */
     static Set<Long> getOpenIds(final OrderIdTracker tracker) {
          return tracker.openIds;
     }

     static Set<Long> getClosedIds(final OrderIdTracker tracker) {
          return tracker.closedIds;
     }
}
