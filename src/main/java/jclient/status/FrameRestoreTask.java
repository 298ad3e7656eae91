package jclient.status;

import feature.welcome.FrontWindowRegistry;

/**
 * Puts front-window grouping back to the state it had before the frames were iconified.
 */
final class FrameRestoreTask implements Runnable {
   final boolean wasEnabled;

   FrameRestoreTask(boolean wasEnabled) {
      this.wasEnabled = wasEnabled;
   }

   public void run() {
      FrontWindowRegistry.getInstance().setEnabled(this.wasEnabled);
   }
}
