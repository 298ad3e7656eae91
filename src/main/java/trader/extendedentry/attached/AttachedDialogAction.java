/*
 * Opens the contract view for a dialog row by passing the owner's contract and details to
 * ContractActions.open, along with a component for placing the view.
 */
package trader.extendedentry.attached;

import java.awt.Component;
import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;

class AttachedDialogAction extends TraderAction {
   final DialogRowContext owner;

   AttachedDialogAction(DialogRowContext owner, String name, IconSource icon) {
      super(name, icon);
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      int[] guard = OrderContext.flowState();
      Object source = event.getSource();
      Component component;
      // When flowState is null, a source that is not a Component falls back to the owner's
      // component, so the cast below is skipped for such sources.
      if (guard == null) {
         if (!(source instanceof Component)) {
            component = this.owner.getComponent();
         } else {
            source = event.getSource();
            component = (Component)source;
         }
      } else {
         component = (Component)source;
      }

      ContractActions.open(this.owner.getContract(), this.owner.getDetails(), component);
   }
}
