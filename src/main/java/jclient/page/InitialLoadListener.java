/*
 * Callback for the underlyer's definition request, used when the underlyer is not yet defined. On
 * data it stores the returned instrument as the task's previous and subscribes it under the task's
 * logger owner. It then queues an InitialLoadRunnable on the inserter's named queue. On error it
 * removes the underlyer's pending key, so a later insert of the same instrument is not refused as
 * a duplicate.
 */
package jclient.page;

import jclient.Instrument2;

import jutils.thread.NamedQueue;

import trader.common.data.DefinitionCallback;

class InitialLoadListener implements DefinitionCallback {
   final UnderlyerInsertTask owner;

   InitialLoadListener(UnderlyerInsertTask owner) {
      this.owner = owner;
   }

   @Override
   public void onData(Instrument2 instrument) {
      UnderlyerInsertTask.setPrevious(this.owner, instrument);
      // runCheck later unsubscribes previous with this same logger owner.
      UnderlyerInsertTask.getPrevious(this.owner).subscribe(UnderlyerInsertTask.getLogger(this.owner));
      NamedQueue queue = UnderlyerInserter.getInserterThread(this.owner.owner);
      InitialLoadRunnable runnable = new InitialLoadRunnable(this);
      queue.submit(runnable);
   }

   @Override
   public void onError(String message) {
      UnderlyerInserter.removeKeyFor(this.owner.owner, UnderlyerInsertTask.getUnderlyer(this.owner));
   }
}
