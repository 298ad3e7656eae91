/*
 * Menu action that opens the contract popup for the owner's contract and entry. The popup is
 * anchored to the component that fired the event.
 */
package trader.extendedentry.attached;

import java.awt.Component;
import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.IconSource;

class PopupMenuAction extends BaseAction {
     final PopupRowContext owner;

     PopupMenuAction(final PopupRowContext owner, final String s, final IconSource iconSource) {
          super(s, iconSource);

          this.owner = owner;
     }

     @Override
     public void actionPerformed(final ActionEvent actionEvent) {
          final Object source = actionEvent.getSource();
          // Falls back to the owner's component when the event source is not a Component.
          final Component parent = source instanceof Component ?
              (Component)actionEvent.getSource() : owner.getComponent();

          ContractActions.showPopup(owner.getContract(), owner.getEntry(), parent);
     }
}
