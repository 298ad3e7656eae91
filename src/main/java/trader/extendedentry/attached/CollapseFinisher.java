package trader.extendedentry.attached;

import qmor.ap.Transition;

/**
 * Finishes the collapse of an attached orders panel.
 */
class CollapseFinisher implements Transition
{
   private final AttachedOrderEntryPanel panel;

   CollapseFinisher(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void apply() {
      AttachedOrderEntryPanel.onCollapsedOf(panel);
   }
}
