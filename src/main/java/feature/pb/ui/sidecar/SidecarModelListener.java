package feature.pb.ui.sidecar;

import javax.swing.SwingUtilities;

import scanner.sidecar.BacktestingListener;

/**
 * Builds the template sidecar's sections again once the scanner parameters (its configuration)
 * have arrived.
 */
class SidecarModelListener implements BacktestingListener {
    private final TemplateSidecar sidecar;

    SidecarModelListener(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void onResponse() {
        SwingUtilities.invokeLater(() -> TemplateSidecar.rebuildSectionsOf(sidecar));
    }
}
