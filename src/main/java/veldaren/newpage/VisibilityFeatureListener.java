package veldaren.newpage;

import feature.selector.FeatureEvent;
import feature.selector.ViewChangeListener;

/**
 * Hears changes of the order visibility feature and shows or hides the panel's order-visibility
 * section.
 */
class VisibilityFeatureListener implements ViewChangeListener {
    final NewPagePanel panel;

    VisibilityFeatureListener(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChanged(FeatureEvent event) {
        NewPagePanel.refreshOrderPanel(panel);
    }
}
