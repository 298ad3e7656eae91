/*
 * Keeps a record listener registered on every defined instrument used by an order's child and
 * linked orders. onOrderChanged runs from the constructor and from notifyOrderChanged. It collects
 * the current instrument set, subscribes new instruments, unsubscribes dropped ones and then
 * replaces the stored set. dispose detaches the observer from the tracked order and the listener
 * from every stored instrument.
 */
package trader.extendedentry.attached;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observer;
import java.util.Set;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.record.RecordAdapter;

public class AttachedOrderTracker {
   private final OpenOrder order;
   private Set<Instrument2> dependencies = new HashSet();
   private final RecordAdapter listener = new AttachedRecordAdapter(this);
   private final Observer observer = new OrderChangeObserver(this);

   public AttachedOrderTracker(OpenOrder order) {
      this.order = order;
      // Runs before the observer is registered, so the first subscription pass happens
      // synchronously in the constructor.
      this.onOrderChanged();
      this.order.addOrderObserver(this.observer);
   }

   private void onOrderChanged() {
      Set current = new HashSet();
      int[] guard = OrderContext.flowState();
      OrderDependencyCollector collector = new OrderDependencyCollector(this, current);
      this.order.getLinks().forEachChild(collector);
      this.order.getLinks().forEachLinked(collector);
      // Equal sets skip both subscription passes, but the stored set is still rebuilt from current
      // below.
      boolean unchanged = this.dependencies.equals(current);
      if (guard == null) {
         if (!unchanged) {
            // subscribe to new instruments, then unsubscribe from dropped ones
            Iterator iterator = current.iterator();

            while(true) {
               boolean check = false;
               int phase;
               if (iterator.hasNext()) {
                  Instrument2 instrument = (Instrument2)iterator.next();
                  check = this.dependencies.contains(instrument);
                  if (guard != null) {
                     phase = 1;
                  } else {
                     if (guard == null && !check) {
                        // Only instruments missing from the stored set get the listener, so one
                        // kept across changes is not subscribed twice.
                        instrument.getRecord().addListener(this.listener, 100);
                     }

                     if (guard == null) {
                        continue;
                     }

                     iterator = this.dependencies.iterator();
                     phase = 0;
                  }
               } else {
                  iterator = this.dependencies.iterator();
                  phase = 0;
               }

               // The second pass is driven by phase. Phase 0 stores hasNext in check. Phase 1
               // takes one stored instrument and unsubscribes it if current lacks it. A false
               // check ends the pass. Example: stored {A,B} and current {B,C} give C a listener,
               // remove A's, and leave B alone.
               while(true) {
                  if (phase != 0) {
                     if (!check) {
                        break;
                     }

                     Instrument2 instrument = (Instrument2)iterator.next();
                     boolean stillUsed = current.contains(instrument);
                     if (guard != null) {
                        return;
                     }

                     if (!stillUsed) {
                        instrument.getRecord().removeListener(this.listener);
                     }

                     if (guard != null) {
                        break;
                     }

                     phase = 0;
                  } else {
                     check = iterator.hasNext();
                     phase = 1;
                  }
               }

               break;
            }
         }

         // The set is refilled in place rather than reassigned. This is the step that makes the
         // next call compare against this pass's result.
         this.dependencies.clear();
         this.dependencies.addAll(current);
      }

   }

   /**
    * The stored set is not cleared, and the observer registered on child and linked orders by the
    * collector is not removed here.
    */
   public void dispose() {
      int[] guard = OrderContext.flowState();
      this.order.removeOrderObserver(this.observer);
      Iterator iterator = this.dependencies.iterator();

      while(iterator.hasNext()) {
         Instrument2 instrument = (Instrument2)iterator.next();
         instrument.getRecord().removeListener(this.listener);
         if (guard != null) {
            break;
         }
      }

   }

   static void notifyOrderChanged(AttachedOrderTracker tracker) {
      tracker.onOrderChanged();
   }

   static Observer getObserver(AttachedOrderTracker tracker) {
      return tracker.observer;
   }
}
