/*
 * Icon action that reopens an attached order for editing: perform reads the section's editor,
 * order and key through NewsSection's static accessors, then calls edit with false as the last
 * argument.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import trader.action.IconAction;
import trader.common.IconSource;

class AttachedOrderAction extends IconAction {
   final NewsSection attachedOrder;

   AttachedOrderAction(NewsSection section, IconSource icon) {
      super(icon);
      this.attachedOrder = section;
   }

   @Override
   public void perform(ActionEvent event) {
      NewsSection.getEditorOf(this.attachedOrder).edit(NewsSection.getOrderOf(this.attachedOrder), NewsSection.getKeyOf(this.attachedOrder), false);
   }
}
