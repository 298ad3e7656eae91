/*
 * Toggle action that is always enabled. It inverts the container's current selection and passes
 * the result to the model's setSectionEnabled for the panel's mode key.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

class ToggleAttachedAction extends TraderAction {
   final AttachedOrderEntryPanel owner;

   ToggleAttachedAction(AttachedOrderEntryPanel owner) {
      this.owner = owner;
   }

   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean isToggleable() {
      return true;
   }

   public void actionPerformed(ActionEvent event) {
      int[] guard = OrderContext.flowState();
      OrderContext context = AttachedOrderEntryPanel.getModelOf(this.owner);
      PanelKey mode = AttachedOrderEntryPanel.getModeOf(this.owner);
      // The selection is read at the moment of the call and inverted only when flowState is null.
      boolean selected = AttachedOrderEntryPanel.getContainerOf(this.owner).isSelected();
      if (guard == null) {
         selected = !selected;
      }

      context.setSectionEnabled(mode, selected);
   }
}
