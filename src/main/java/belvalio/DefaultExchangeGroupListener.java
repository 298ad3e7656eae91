/*
 * When exchange groups load, finds the one equal to the settings' exchange group and copies its
 * exchanges and description into the settings' own group object; if no group matches, nothing
 * changes.
 */
package belvalio;

import feature.exchangegroup.ExchangeGroup;
import feature.exchangegroup.ExchangeGroupListener;

import java.util.List;

class DefaultExchangeGroupListener implements ExchangeGroupListener {
    final Settings settings;
    DefaultExchangeGroupListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onGroupsLoaded(List<ExchangeGroup> list) {
        for( ExchangeGroup g : list) {
            if (!g.equals(Settings.getExchangeGroup(settings))) {
                continue;
            }
            Settings.getExchangeGroup(settings).setExchanges(g.getExchanges());
            Settings.getExchangeGroup(settings).setDescription(g.getDescription());
            // Only the first equal group is copied.
            break;
        }
    }
}
