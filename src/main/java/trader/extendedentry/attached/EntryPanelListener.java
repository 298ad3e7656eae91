package trader.extendedentry.attached;

/**
 * Hands the changes of the order context to the extended entry panel.
 */
class EntryPanelListener implements EntryEventListener
{
   private final ExtendedEntryPanel panel;

   EntryPanelListener(ExtendedEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onEvent(EntryEvent event) {
      ExtendedEntryPanel.handleEventOf(panel, event);
   }
}
