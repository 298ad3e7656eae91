/*
 * Balance check state listener where only COMPLETED marks the owning task completed and then
 * refreshes it, so the refresh already sees the flag; other states are ignored.
 */
package jfa.ui;

import feature.models.checkbalance.BalanceCheckState;

import jalrotor.models.Callback;

class StateCallback implements Callback<BalanceCheckState>
{
   final RefreshTask owner;

   StateCallback(RefreshTask _owner)
   {
      this.owner = _owner;
   }

   @Override
   public void execute(BalanceCheckState value)
   {
      if(value == BalanceCheckState.COMPLETED)
      {
         RefreshTask.setCompleted(this.owner, true);
         this.owner.refresh();
      }
   }
}
