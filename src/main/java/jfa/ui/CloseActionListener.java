/*
 * Close button handler that asks the ValidationHandler for the owner's parent tab to confirm; only
 * a confirmation hides the owner's balance view, and a refusal leaves it visible.
 */
package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener
{
   final RefreshTask owner;

   CloseActionListener(RefreshTask _owner)
   {
      this.owner = _owner;
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {
      if(ValidationHandler.forTab(RefreshTask.getParent(this.owner)).confirm(this.owner))
      {
         RefreshTask.getBalanceView(this.owner).setVisible(false);
      }

   }
}
