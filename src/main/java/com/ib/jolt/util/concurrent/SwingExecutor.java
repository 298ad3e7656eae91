package com.ib.jolt.util.concurrent;

import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

/**
 * An executor of runnable code on the Swing Event Dispatch Thread (EDT).
 */
final class SwingExecutor implements Executor {

   /**
    * Executes the code on the Swing Event Dispatch Thread; immediately if already on it, otherwise later.
    */
   @Override
   public void execute(Runnable r) {
      // A task submitted from the EDT runs at once, ahead of events already queued there.
      if (SwingUtilities.isEventDispatchThread()) {
         r.run();
      } else {
         SwingUtilities.invokeLater(r);
      }
   }
}
