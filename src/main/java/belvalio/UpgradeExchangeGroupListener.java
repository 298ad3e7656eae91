package belvalio;

import feature.exchangegroup.ExchangeGroup;
import feature.exchangegroup.ExchangeGroupListener;

import java.util.List;

/**
 * Copies the exchanges of the matching exchange group into the settings
 * and records the upgrade in the upgrade history.
 */
class UpgradeExchangeGroupListener implements ExchangeGroupListener {
    final UpgradeHistory upgradeHistory;
    final Settings settings;
    UpgradeExchangeGroupListener(Settings settings, UpgradeHistory upgradeHistory) {
        this.settings = settings;
        this.upgradeHistory = upgradeHistory;
    }

    @Override
    public void onGroupsLoaded(List<ExchangeGroup> list) {
        for( ExchangeGroup g : list) {
            // Only the group equal to the one in the settings is used and the first match wins;
            // with no match nothing is copied and no upgrade is recorded.
            if (!g.equals(Settings.getExchangeGroup(settings))) {
                continue;
            }
            Settings.getExchangeGroup(settings).setExchanges(g.getExchanges());
            upgradeHistory.setExchangeGroupUpgraded(true);
            break;
        }
    }
}
