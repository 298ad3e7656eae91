package feature.optionseries;

import feature.activitymonitor.ui.ActivityButton;

import veldaren.sidecar.SidecarListener;
import veldaren.sidecar.SidecarState;

/**
 * Shows an option series panel's strategy builder button only while no strategy builder is open
 * for its host, as sidecars open and close.
 */
class SidecarListenerImpl implements SidecarListener {
    private final OptionSeriesPanel panel;

    SidecarListenerImpl(OptionSeriesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStateChanged(SidecarState state, boolean tooSmall) {
        ActivityButton button = OptionSeriesPanel.accessStrategyBuilder(panel);
        if (button != null) {
            button.setVisible(!OptionSeriesPanel.accessHost(panel).isStrategyBuilderOpen());
        }
    }
}
