package feature.pricehistory.ui;

import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

/**
 * Hands the navigator's events to the panel.
 */
final class PanelNavigationListener extends NavigationListener {

    private final PriceHistoryPanel panel;

    PanelNavigationListener(PriceHistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void update(NavigationEvent event) {
        panel.onNavigationEvent(event.getType());
    }
}
