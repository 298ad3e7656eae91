/*
 * Callback for one leg's definition request. When the page model does not yet hold the returned
 * instrument, it subscribes the leg under the task's logger owner and schedules a
 * PostUpdateRunnable with Log.runLater to insert the instrument. Errors are ignored.
 */
package jclient.page;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DefinitionCallback;

class InsertDataListener implements DefinitionCallback {
   final Instrument2 underlyer;
   final UnderlyerInsertTask owner;

   InsertDataListener(UnderlyerInsertTask owner, Instrument2 underlyer) {
      this.owner = owner;
      this.underlyer = underlyer;
   }

   @Override
   public void onData(Instrument2 instrument) {
      int[] guard = PageActionBase.currentState();
      InsertDataListener listener = this;
      if (guard != null) {
         // A returned instrument that is already in the model needs neither a subscription nor an
         // insert, so the callback ends here.
         if (UnderlyerInsertTask.getCache(listener.owner).contains(instrument)) {
            return;
         }

         listener = this;
      }

      listener.underlyer.subscribe(UnderlyerInsertTask.getLogger(this.owner));
      Log.runLater(new PostUpdateRunnable(this, instrument));
   }

   @Override
   public void onError(String message) {
   }
}
