package feature.pb.ui.sidecar;

import scanner.sidecar.vehicle.FilterSource;

/**
 * Lays the template sidecar out again when its sections' source changes.
 */
class FilterSourceListener implements FilterSource.Listener {
    private final TemplateSidecar sidecar;

    FilterSourceListener(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void sourceChanged(FilterSource source) {
        sidecar.refreshView();
    }
}
