/*
 * Compares each attached order's snapshot with the order against a selector, and sets the shared
 * latch on the first mismatch.
 */
package trader.extendedentry.attached;

import feature.details.common.AttributeSelector;

import jclient.OpenOrder;

import jutils.Consumer2;
import jutils.Latch;

class ResultCheckListener implements Consumer2<OpenOrder> {
     final OrderIdTracker tracker;
     final Latch result;
     final AttributeSelector details;

     ResultCheckListener(
         final OrderIdTracker tracker,
         final Latch result,
         final AttributeSelector details) {
          this.tracker = tracker;
          this.result = result;
          this.details = details;
     }

     @Override
     public void accept(final OpenOrder order) {
          final boolean ok;

          // Once the latch is set, later orders are skipped, so across the opened and closed
          // passes only the first mismatch is evaluated.
          if (result.isSet()) {
               return;
          }

          ok = order.getSnapshot(false).matches(order, details);

          // A match leaves the latch as it is, so the latch never changes from set back to unset.
          if (!ok) {
               result.set(true);
          }
     }
}
