package trader.extendedentry.attached;

/**
 * Hands the changes of the order context to its attached orders panel.
 */
class AttachedPanelListener implements EntryEventListener
{
   private final AttachedOrderEntryPanel panel;

   AttachedPanelListener(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onEvent(EntryEvent event) {
      AttachedOrderEntryPanel.handleEventOf(panel, event);
   }
}
