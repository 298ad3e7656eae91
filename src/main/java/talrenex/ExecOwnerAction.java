/*
 * Builds a ClientAction from the owning frame's current table selection and runs it through the
 * inherited perform.
 */
package talrenex;

import java.awt.event.ActionEvent;

import jclient.action.ActionHost;
import jclient.action.ClientAction;

import trader.common.tag.TagDescription;

class ExecOwnerAction extends ExecAction<ClientAction> {
   final ExecFrame owner;

   ExecOwnerAction(ExecFrame frame, ActionHost tagGetter, TagDescription tagDescription) {
      super(tagGetter, tagDescription);
      this.owner = frame;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The selection is read each time the action fires, not when the action is created.
      perform(ExecFrame.createAction(ExecFrame.accessTable(this.owner).getSelection()));
   }
}
