/*
 * Runs on the inserter's named queue and waits there until InitialLoadOnEdt has finished on the
 * event thread, so the queue's thread is held for the whole check; any exception is only logged.
 */
package jclient.page;

import javax.swing.SwingUtilities;

import jutils.Log;

class InitialLoadRunnable implements Runnable {
   final InitialLoadListener listener;

   InitialLoadRunnable(InitialLoadListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      try {
         SwingUtilities.invokeAndWait(new InitialLoadOnEdt(this));
      } catch (Exception e) {
         Log.error(e);
      }
   }
}
