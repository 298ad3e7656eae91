package jfa.ui;

import feature.models.checkbalance.BalanceStatusPanel;

/**
 * Refreshes the balance view of a warning panel: the entries that the balance check delivers to
 * its {@link ListCallback} go to that view.
 */
class RefreshRunnable
{
   final BalanceWarningPanel panel;

   RefreshRunnable(BalanceWarningPanel panel)
   {
      this.panel = panel;
   }

   static BalanceStatusPanel getView(RefreshRunnable owner)
   {
      return BalanceWarningPanel.getBalanceView(owner.panel);
   }
}
