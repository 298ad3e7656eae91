package trader.extendedentry.attached;

import qmor.ap.Transition;

/**
 * Finishes the expansion of an attached orders panel.
 */
class ExpandFinisher implements Transition
{
   private final AttachedOrderEntryPanel panel;

   ExpandFinisher(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void apply() {
      AttachedOrderEntryPanel.onExpandedOf(panel);
   }
}
