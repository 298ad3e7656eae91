package trader.extendedentry.attached;

/**
 * Hands the changes of the order context to its attached orders panel.
 */
class TableView implements SearchResult
{
   private final AttachedOrderEntryPanel panel;

   TableView(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onEvent(EntryEvent event) {
      AttachedOrderEntryPanel.handleEventOf(panel, event);
   }
}
