package feature.pricehistory.ui;

import veldaren.wintab.TabEvent;
import veldaren.wintab.TabListener;
import veldaren.wintab.WintabEvent;

/**
 * Hands the tab events of the window to the panel.
 */
final class WindowTabListener implements TabListener {

    private final PriceHistoryPanel panel;

    WindowTabListener(PriceHistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (event instanceof TabEvent) {
            PriceHistoryPanel.dispatchWindowTabEvent(panel, (TabEvent) event);
        }
    }
}
