package feature.optionseries;

import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabHostListener;

/**
 * Takes the events of the window tab that hosts an option series panel: a new contract reloads
 * the selector unless the panel was refreshed a moment ago; a change of observing status or
 * permissions repaints the table.
 */
class WintabListenerImpl implements WintabHostListener {
    private final OptionSeriesPanel panel;

    WintabListenerImpl(OptionSeriesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (event.isECChangeEvent()) {
            if (!OptionSeriesPanel.accessRecentlyRefreshed(panel)) {
                panel.refreshSelector();
            }
            return;
        }
        if (event.isObservingStatusEvent() || event.isPermissionsEvent()) {
            OptionSeriesPanel.accessChainTable(panel).repaint();
        }
    }
}
