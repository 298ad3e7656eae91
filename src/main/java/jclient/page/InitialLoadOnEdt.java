/*
 * Runs the owning task's runCheck on the Swing event thread once the initial definition has
 * arrived.
 */
package jclient.page;

class InitialLoadOnEdt implements Runnable {
   final InitialLoadRunnable runnable;

   InitialLoadOnEdt(InitialLoadRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public void run() {
      UnderlyerInsertTask.runCheckFor(this.runnable.listener.owner);
   }
}
