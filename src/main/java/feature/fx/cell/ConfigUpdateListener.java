package feature.fx.cell;

import trader.configuration.ConfigurationListener;

/**
 * Shows a cell's quote again when the settings (its description's format) changed.
 */
class ConfigUpdateListener implements ConfigurationListener {

    private final ImprovedPriceCell cell;

    ConfigUpdateListener(ImprovedPriceCell cell) {
        this.cell = cell;
    }

    @Override
    public void configChanged() {
        cell.onDataEcChanged();
        cell.notifyListeners();
    }
}
