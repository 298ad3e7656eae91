package jfa.ui;

import javax.swing.ButtonGroup;

import jalrotor.def.AccountComboPanel;

import jfa.AllocationSource;
import jfa.allocations.AllocationParams;

/**
 * Allocation option that sends the order to one account, chosen in the account combo. It shares
 * the selector button group with the other option panels.
 */
final class SingleAccountPanel extends AccountComboPanel implements AllocationPanel
{
   SingleAccountPanel(ButtonGroup selectors, AllocationPanelList listContainer)
   {
      super(selectors, listContainer);
   }

   @Override
   public void load(AllocationSource registry, AllocationParams params, AllocationCallback owner, boolean enabled)
   {
      // A configured account selects this option and preselects that account in the combo.
      this.selectAccount(params, enabled);
   }
}
