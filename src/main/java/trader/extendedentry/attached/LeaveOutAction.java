package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * The action of the link shown while the ticket's order entry mode does not support the panel's
 * order type: leaves the panel's section out of the order.
 */
class LeaveOutAction extends TraderAction
{
   private final AttachedOrderEntryPanel owner;

   LeaveOutAction(AttachedOrderEntryPanel owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      owner.getModel().setSectionEnabled(owner.getMode(), false);
   }
}
