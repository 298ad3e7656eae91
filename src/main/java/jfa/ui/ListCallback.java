/*
 * Receives a list of balance entries and passes it unchanged to the owning refresher's view
 * through setEntries.
 */
package jfa.ui;

import feature.models.checkbalance.BalanceEntry;

import jalrotor.models.Callback;

import java.util.List;

class ListCallback implements Callback<List<BalanceEntry>>
{
   final BalanceViewRefresher owner;

   ListCallback(BalanceViewRefresher _owner)
   {
      this.owner = _owner;
   }

   @Override
   public void execute(List<BalanceEntry> value)
   {
      BalanceViewRefresher.getView(this.owner).setEntries(value);
   }
}
