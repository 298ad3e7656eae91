/*
 * Carries the two leg instruments and their flags from UnderlyerInsertTask.updatePair. It runs on
 * the inserter's single-thread executor and blocks that thread until ApplyUpdateOnEdt has applied
 * the legs on the Swing event thread; any exception is logged.
 */
package jclient.page;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

import jutils.Log;

class InsertTaskRunnable implements Runnable {
   final Instrument2 first;
   final Instrument2 second;
   /**
    * Each flag is true when the matching leg was absent from the page model at the time updatePair
    * checked.
    */
   final boolean firstFlag;
   final boolean secondFlag;
   final UnderlyerInsertTask owner;

   InsertTaskRunnable(UnderlyerInsertTask owner, Instrument2 first, Instrument2 second, boolean firstFlag, boolean secondFlag) {
      this.owner = owner;
      this.first = first;
      this.second = second;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }

   @Override
   public void run() {
      try {
         SwingUtilities.invokeAndWait(new ApplyUpdateOnEdt(this));
      } catch (Exception e) {
         Log.error(e);
      }
   }
}
