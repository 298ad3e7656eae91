package trader.extendedentry.attached;

/**
 * Refreshes the rows of the extended entry panel (run later on the event thread).
 */
class RefreshLater implements Runnable
{
   private final ExtendedEntryPanel panel;

   RefreshLater(ExtendedEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void run() {
      panel.refreshAll();
   }
}
