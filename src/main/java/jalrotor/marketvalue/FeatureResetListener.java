package jalrotor.marketvalue;

import javax.swing.SwingUtilities;

import feature.selector.FeatureEvent;
import feature.selector.ViewChangeListener;

/**
 * Resets the market value table when a feature of the session is switched, since the features
 * decide which of its columns show (the drill-down column among them).
 */
class FeatureResetListener implements ViewChangeListener {

    private final MarketValueTable table;

    FeatureResetListener(MarketValueTable table) {
        this.table = table;
    }

    @Override
    public void onChanged(FeatureEvent event) {
        SwingUtilities.invokeLater(table::reset);
    }
}
