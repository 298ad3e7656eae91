package trader.extendedentry.attached;

/**
 * Hands the changes of the order context to the extended entry panel.
 */
class AppSession implements SearchResult
{
   private final ExtendedEntryPanel panel;

   AppSession(ExtendedEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onEvent(EntryEvent event) {
      ExtendedEntryPanel.handleEventOf(panel, event);
   }
}
