package brokerage;

/**
 * Shows on the event thread how far a basket import is: the items resolved so far out of all.
 */
class ProgressUpdate implements Runnable {
   private final BasketImporter importer;
   private final int remaining;

   ProgressUpdate(BasketImporter importer, int remaining) {
      this.importer = importer;
      this.remaining = remaining;
   }

   @Override
   public void run() {
      importer.progressMonitor.setProgress(importer.progressMonitor.getMaximum() - remaining);
   }
}
