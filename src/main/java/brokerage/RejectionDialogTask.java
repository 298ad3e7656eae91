package brokerage;

/**
 * Shows the basket items that could not be imported, on the event thread.
 */
class RejectionDialogTask implements Runnable {
   private final PortfolioEditCallback callback;

   RejectionDialogTask(PortfolioEditCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      callback.owner.showRejectionDialog(callback.fileName);
   }
}
