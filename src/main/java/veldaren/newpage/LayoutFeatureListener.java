package veldaren.newpage;

import feature.selector.FeatureEvent;
import feature.selector.ViewChangeListener;

/**
 * Hears changes of the defaults feature and has the panel refreshed once they settle, which shows
 * or hides its defaults row.
 */
class LayoutFeatureListener implements ViewChangeListener {
    final NewPagePanel panel;

    LayoutFeatureListener(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChanged(FeatureEvent event) {
        NewPagePanel.getRefreshTimer(panel).restart();
    }
}
