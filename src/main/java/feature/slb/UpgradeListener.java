/*
 * Reacts to the selector event with id 1001 by adding the SLB dashboard entry to the customer
 * panel, at most once. SlbTabManager registers this listener only while the upgrade history shows
 * the dashboard entry has not been added yet. The handler sets the panel entry to the account's
 * dashboard entry and asks the contract loader to resolve it through SlbDashboardResolver, which
 * resets the entry if resolution fails.
 */
package feature.slb;

import feature.customerpanel.CustomerPanel;
import feature.selector.SelectorListener;
import feature.selector.ViewChangeListener;

import belvalio.UpgradeHistory;

class UpgradeListener implements ViewChangeListener {

    final SlbTabManager manager;

    UpgradeListener(SlbTabManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(SelectorListener event) {
        int[] gate = BotUiState.flags();
        // Every other event id is ignored.
        if (event.getId() != 1001) {
            return;
        }
        UpgradeHistory info = SlbTabManager.clientOf(manager).getSettings().getUpgradeHistory();
        if (info.isSlbDashboardAdded()) {
            return;
        }
        // The flag is set before the lookup starts, so a second event during an unfinished request
        // does not start another.
        info.setSlbDashboardAdded(true);

        // the flag in the upgrade history keeps the SLB dashboard entry from being added again
        CustomerPanel panel = SlbTabManager.clientOf(manager).getDataManager().getCustomerPanel();
        panel.setEntry(SlbTabManager.clientOf(manager).getSettings().getAccountSettings().getDashboardEntry());
        // Resolution runs asynchronously through the contract loader; the entry set just above
        // stays in place unless SlbDashboardResolver reports a failure.
        SlbTabManager.clientOf(manager).contractLoader().request(new SlbDashboardResolver(this, panel));
    }
}
