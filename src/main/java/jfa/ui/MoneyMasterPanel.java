/*
 * Money-master allocation option with no components or listeners of its own. load selects this
 * option when the params' account spec is a money-master spec. applyChanges clears the params and
 * sets a MoneyMasterPTAAccountSpec built from the client's master account. AllocationsPanel
 * creates this panel only when money-master is permitted.
 */
package jfa.ui;

import jalrotor.def.MoneyMasterPTAAccountSpec;
import jalrotor.def.MultiAccountDefault;

import javax.swing.ButtonGroup;

import jfa.AllocationSource;
import jfa.allocations.AllocationParams;

import trader.common.TraderException;
import trader.common.tag.TagType;

import jalrotor.def.AccountOptionPanel;

public class MoneyMasterPanel extends AccountOptionPanel implements AllocationPanel
{
   private MultiAccountDefault accountSource;

   public MoneyMasterPanel(ButtonGroup selectors, AllocationPanelList listContainer)
   {
      super(TagType.MONEY_MASTER, selectors, listContainer);
   }

   @Override
   public void load(AllocationSource registry, AllocationParams params, AllocationCallback owner, boolean enabled)
   {
      // The params are used through their MultiAccountDefault type, and the reference is kept so
      // applyChanges writes into the same object.
      this.accountSource = params;
      if(this.accountSource.getAccountSpec().isMoneyMaster())
      {
         this.setSelector(true);
      }

   }

   @Override
   protected void buildComponents()
   {
   }

   @Override
   public void bindListeners()
   {
   }

   @Override
   public boolean applyChanges() throws TraderException
   {
      this.accountSource.clear();
      this.accountSource.setAccountSpec(new MoneyMasterPTAAccountSpec(this.getClient().getAccountManager().getMasterAccount()));
      return true;
   }

   @Override
   public void refreshState()
   {
   }

   @Override
   public void resetToDefault()
   {
   }
}
