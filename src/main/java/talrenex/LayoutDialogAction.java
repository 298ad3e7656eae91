/*
 * Each time it fires, opens a new non-modal layout dialog for the owning view's tag and column
 * manager, on the main frame.
 */
package talrenex;

import java.awt.event.ActionEvent;

import jclient.ClientApp;

import trader.action.TraderAction;

class LayoutDialogAction extends TraderAction {
   final ExecView owner;

   LayoutDialogAction(ExecView view, String s) {
      super(s);
      this.owner = view;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      (new ExecLayoutDialog(ClientApp.context(), ClientApp.getInstance().getMainFrame(), ExecView.accessTag(this.owner), ExecView.accessColumnMgr(this.owner))).setVisible(true);
   }
}
