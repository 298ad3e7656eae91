/*
 * Deferred task queued by ProductDataListener that applies the first instrument of its array to
 * the listener's owner NewsSection.
 */
package feature.configure.panels.custom;

import jclient.Instrument2;

class ProductDataUpdateTask
    implements Runnable {

  final Instrument2[] updates;
  final ProductDataListener listener;

  ProductDataUpdateTask(ProductDataListener productDataListener, Instrument2[] instruments) {
    listener = productDataListener;
    updates = instruments;
  }

  @Override
  public void run() {
    // Only element 0 is applied; the listener queues this task only when the array has at least
    // one entry.
    NewsSection.applyUpdate(listener.owner, updates[0]);
  }
}
