package trader.extendedentry.attached;

import qmor.ap.Transition;

/**
 * Finishes the expansion of an attached orders panel.
 */
class ExportablePosition implements Transition
{
   private final AttachedOrderEntryPanel panel;

   ExportablePosition(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void apply() {
      AttachedOrderEntryPanel.onExpandedOf(panel);
   }
}
