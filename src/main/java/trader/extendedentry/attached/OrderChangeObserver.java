package trader.extendedentry.attached;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells the tracker of each change of its order, so that its record subscriptions follow the
 * instruments of the order's children and linked orders.
 */
class OrderChangeObserver implements Observer {
   final AttachedOrderTracker tracker;

   OrderChangeObserver(AttachedOrderTracker tracker) {
      this.tracker = tracker;
   }

   @Override
   public void update(Observable order, Object change) {
      AttachedOrderTracker.notifyOrderChanged(tracker);
   }
}
