package jclient.status;

import javax.swing.JDialog;

/**
 * Disposes a hidden dialog once the events queued before it have run.
 */
final class DialogCloser implements Runnable {
   final JDialog dialog;

   DialogCloser(JDialog dialog) {
      this.dialog = dialog;
   }

   public void run() {
      if (this.dialog != null) {
         this.dialog.dispose();
      }
   }
}
