package feature.pb.ui.sidecar;

import scanner.sidecar.vehicle.TemplateChange;
import scanner.sidecar.vehicle.TemplateChangeEvent$Type;

/**
 * After a filter change of the template, on the event thread: the active sidecar's rule editor
 * shows the template as it is now.
 */
class FilterChangeTask implements Runnable {
    private final TemplateSidecar sidecar;
    private final TemplateChange change;

    FilterChangeTask(TemplateSidecar sidecar, TemplateChange change) {
        this.sidecar = sidecar;
        this.change = change;
    }

    @Override
    public void run() {
        SidecarController controller = TemplateSidecar.getController(sidecar);
        if (change.hasType(TemplateChangeEvent$Type.FILTER) && TemplateSidecar.getActiveFlag(sidecar).get() && controller != null) {
            controller.refresh();
        }
        sidecar.refreshView();
    }
}
