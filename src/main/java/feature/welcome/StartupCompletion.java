/*
 * Finishes startup on its owner's behalf: runs the owner's callback, stops the timer, then runs
 * the owner's demo task when one is set.
 */
package feature.welcome;

import twslaunch.jutils.thread.ActivityTimer;

class StartupCompletion implements Runnable {
   final ActivityTimer timer;
   final StartupTask owner;

   StartupCompletion(StartupTask owner, ActivityTimer timer) {
      this.owner = owner;
      this.timer = timer;
   }

   @Override
   public void run() {
      this.owner.callback.run();
      this.timer.stop();
      Runnable next = this.owner.demoTask;
      if (next == null) {
         return;
      }
      next.run();
   }
}
