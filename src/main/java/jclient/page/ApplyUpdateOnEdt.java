/*
 * Runs on the Swing event thread, through invokeAndWait in InsertTaskRunnable, to put the task's
 * two leg instruments into the page model after its underlyer. It then requests each inserted
 * leg's definition. The flags it reads say which legs were missing from the model when updatePair
 * checked.
 */
package jclient.page;

import jclient.Instrument2;

class ApplyUpdateOnEdt implements Runnable {
   final InsertTaskRunnable owner;

   ApplyUpdateOnEdt(InsertTaskRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.applyPair(this.owner.first, this.owner.second, this.owner.firstFlag, this.owner.secondFlag);
   }

   /**
    * With a non-null state, a leg is inserted only when its flag is true, and each insert happens
    * before any definition request. For example, with both flags true the rows read underlyer,
    * first, second, and then both legs get onUnderlyerChangedFor.
    */
   private void applyPair(Instrument2 first, Instrument2 second, boolean firstFlag, boolean secondFlag) {
      int[] guard = PageActionBase.currentState();
      Instrument2 anchor = UnderlyerInsertTask.getUnderlyer(this.owner.owner);
      boolean flag = firstFlag;
      if (guard != null) {
         // Each inserted row follows the previous one
         if (flag) {
            UnderlyerInsertTask.getCache(this.owner.owner).insertAfter(anchor, first);
            // Moving the anchor puts the second leg below the first rather than directly under the
            // underlyer; if the first leg was not inserted, the anchor stays on the underlyer.
            anchor = first;
         }

         flag = secondFlag;
      }

      if (guard != null) {
         if (flag) {
            UnderlyerInsertTask.getCache(this.owner.owner).insertAfter(anchor, second);
            anchor = second;
         }

         flag = firstFlag;
      }

      // The definition requests come after the inserts, so the legs are already in the model by
      // the time InsertDataListener runs its contains check on the returned instruments.
      if (guard != null) {
         if (flag) {
            UnderlyerInsertTask.onUnderlyerChangedFor(this.owner.owner, first);
         }

         flag = secondFlag;
      }

      if (flag) {
         UnderlyerInsertTask.onUnderlyerChangedFor(this.owner.owner, second);
      }
   }
}
