/*
 * Resolves the default SLB dashboard definition for the customer panel. On a non-empty response it
 * adds each returned definition to the panel. On an empty response or a failure it logs a warning
 * and resets the panel entry to CustomerPanel.NONE, which undoes the entry UpgradeListener set
 * before the request.
 */
package feature.slb;

import feature.customerpanel.CustomerPanel;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;
import elrelin.LabelledDefinition;

import jutils.Log;

class SlbDashboardResolver implements LabelledDefinition {

    final CustomerPanel panel;

    final UpgradeListener listener;

    SlbDashboardResolver(UpgradeListener listener, CustomerPanel panel) {
        this.listener = listener;
        this.panel = panel;
    }

    @Override
    public String getLabel() {
        return "TDASHSLB";
    }

    @Override
    public void process(CachedValue response) {
        int[] gate = BotUiState.flags();
        DefinitionList watchlist = response.getBasket();
        // A basket of size zero counts as a failure, so the panel does not keep an entry with no
        // definitions.
        if (gate != null && (watchlist.size() <= 0)) {
            onFailure("empty response");
            return;
        }

        for (BatchDefinition bundle : watchlist) {
            panel.addDefinition(bundle);
            if (gate == null) {
                return;
            }
            if ((gate == null)) {
                break;
            }
        }
        if (gate == null) {
            onFailure("empty response");
        }
    }

    @Override
    public void onFailure(String reason) {
        Log.warn("Unable to resolve default SBL entry to dashboard, reason:" + reason);
        // Resetting to NONE leaves the panel without a dashboard entry instead of one that never
        // resolved.
        panel.setEntry(CustomerPanel.NONE);
    }
}
