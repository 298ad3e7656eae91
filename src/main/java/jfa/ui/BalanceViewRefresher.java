package jfa.ui;

import feature.models.checkbalance.BalanceStatusPanel;

/**
 * Refreshes the balance view of a warning panel: the entries that the balance check delivers to
 * its {@link ListCallback} go to that view.
 */
class BalanceViewRefresher
{
   final BalanceWarningPanel panel;

   BalanceViewRefresher(BalanceWarningPanel panel)
   {
      this.panel = panel;
   }

   static BalanceStatusPanel getView(BalanceViewRefresher owner)
   {
      return BalanceWarningPanel.getBalanceView(owner.panel);
   }
}
