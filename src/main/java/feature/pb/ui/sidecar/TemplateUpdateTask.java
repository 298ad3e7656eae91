package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.BacktestingToolTemplateProxy;

/**
 * Puts a new version of the template into the sidecar's proxy (name and filter) and builds the
 * sections again.
 */
class TemplateUpdateTask implements Runnable {
    private final TemplateSidecar sidecar;
    private final BacktestingToolTemplate template;

    TemplateUpdateTask(TemplateSidecar sidecar, BacktestingToolTemplate template) {
        this.sidecar = sidecar;
        this.template = template;
    }

    @Override
    public void run() {
        BacktestingToolTemplateProxy proxy = TemplateSidecar.getTemplateProxy(sidecar);
        proxy.setTemplateName(template.getName());
        proxy.setAdvancedFilter(template.getAdvancedFilter());
        TemplateSidecar.rebuildSectionsOf(sidecar);
    }
}
