package trader.extendedentry.attached;

import trader.action.ActionHandler;

/**
 * Lets the actions of the panel's bar commit the edits of its tables before they run.
 */
class EditStopper implements ActionHandler
{
   private final AttachedOrderEntryPanel panel;

   EditStopper(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void stopEditing() {
      panel.runTraversal();
   }
}
