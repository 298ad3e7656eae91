package trader.extendedentry.attached;

/**
 * Refreshes the rows of the extended entry panel (run later on the event thread).
 */
class RefreshTask implements Runnable
{
   private final ExtendedEntryPanel panel;

   RefreshTask(ExtendedEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void run() {
      panel.refreshAll();
   }
}
