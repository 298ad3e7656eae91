package trader.extendedentry.attached;

import trader.action.ActionHandler;

/**
 * Lets the actions of the panel's bar commit the edits of its tables before they run.
 */
class Combo implements ActionHandler
{
   private final AttachedOrderEntryPanel panel;

   Combo(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void stopEditing() {
      panel.runTraversal();
   }
}
