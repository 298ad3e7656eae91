/*
 * Inserts a newly defined instrument after the leg it was requested for, unless the page model
 * already holds it. It then releases the subscription that InsertDataListener placed on that leg.
 */
package jclient.page;

import jclient.Instrument2;

class PostUpdateRunnable implements Runnable {
   final Instrument2 underlyer;
   final InsertDataListener listener;

   PostUpdateRunnable(InsertDataListener listener, Instrument2 underlyer) {
      this.listener = listener;
      this.underlyer = underlyer;
   }

   @Override
   public void run() {
      int[] guard = PageActionBase.currentState();
      InsertDataListener current = this.listener;
      if (guard != null) {
         // The callback's contains check is repeated because the model can change between the
         // callback and this deferred run.
         if (!UnderlyerInsertTask.getCache(current.owner).contains(this.underlyer)) {
            UnderlyerInsertTask.getCache(this.listener.owner).insertAfter(this.listener.underlyer, this.underlyer);
         }

         current = this.listener;
      }

      // Uses the same logger owner that InsertDataListener subscribed with, so the subscribe and
      // unsubscribe calls pair up.
      current.underlyer.unsubscribe(UnderlyerInsertTask.getLogger(this.listener.owner));
   }
}
