package veldaren.newpage;

import trader.order.NewsSection;

/**
 * Hears, through the data bus, that the order defaults changed, and has the panel refreshed once
 * the changes settle.
 */
class DataListener implements NewsSection {

    final NewPagePanel panel;

    DataListener(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChanged() {
        NewPagePanel.getRefreshTimer(panel).restart();
    }
}
