/*
 * Runs from the throttled model's throttler and tells the registered update listeners that the
 * model changed.
 */
package optionmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ModelUpdateListener;

class NotifyAllTask implements Runnable {
  final ThrottledModel owner;

  NotifyAllTask(ThrottledModel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Iterating over a copy of the listener values lets a callback add or remove listeners without
    // breaking the iteration.
    List notifiers = new ArrayList(this.owner.listeners.values());
    Iterator iterator = notifiers.iterator();
    int pathFlag=Expiry.pathFlag();

    while (iterator.hasNext()) {
      ModelUpdateListener notifier = (ModelUpdateListener) iterator.next();
      notifier.modelUpdated();

      if (pathFlag!= 0) {
        break;
      }
    }
  }
}
