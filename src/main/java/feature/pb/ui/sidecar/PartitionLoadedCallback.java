package feature.pb.ui.sidecar;

import javax.swing.SwingUtilities;

import feature.partitions.Partition;

import jutils.Log;
import jutils.async.AsyncCallback;

import scanner.filter.MultiFilterPanel;

/**
 * Shows the template's partition in its multi-filter section once it is loaded.
 */
class PartitionLoadedCallback implements AsyncCallback<Partition> {
    private final TemplateSidecar sidecar;
    private final MultiFilterPanel panel;

    PartitionLoadedCallback(TemplateSidecar sidecar, MultiFilterPanel panel) {
        this.sidecar = sidecar;
        this.panel = panel;
    }

    @Override
    public void onValue(Partition partition) {
        SwingUtilities.invokeLater(() -> {
            panel.setPartition(partition);
            sidecar.refreshView();
        });
    }

    @Override
    public void onError(Throwable t) {
        Log.warn("BTT: partition of the template not loaded: " + t.getMessage());
    }
}
