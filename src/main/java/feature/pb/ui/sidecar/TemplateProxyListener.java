package feature.pb.ui.sidecar;

import scanner.sidecar.vehicle.TemplateChangeEvent;
import scanner.sidecar.vehicle.TemplateChangeListener;

/**
 * Hands the changes of the edited template to its sidecar.
 */
class TemplateProxyListener implements TemplateChangeListener {
    private final TemplateSidecar sidecar;

    TemplateProxyListener(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void templateChanged(TemplateChangeEvent event) {
        TemplateSidecar.handleTemplateChange(sidecar, event);
    }
}
