package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplateProxy;

import scanner.sidecar.vehicle.TemplateChangeEvent$Type;
import scanner.sidecar.vehicle.TemplateChangeListener;

/**
 * Keeps the rule editor of an active template sidecar on the template: it shows the template
 * again each time its name changes.
 */
class SidecarController {
    private final BacktestingSidecar sidecar;
    private final BacktestingToolTemplateProxy template;
    private final RuleEditor ruleEditor;
    private final TemplateChangeListener listener = event -> {
        if (event.hasType(TemplateChangeEvent$Type.NAME)) {
            refresh();
        }
    };

    SidecarController(BacktestingSidecar sidecar, BacktestingToolTemplateProxy template, RuleEditor ruleEditor) {
        this.sidecar = sidecar;
        this.template = template;
        this.ruleEditor = ruleEditor;
    }

    void start() {
        ruleEditor.initSelected();
        template.addListener(listener);
        refresh();
    }

    /** The rule editor shows the template as it is now. */
    void refresh() {
        ruleEditor.rebuild(template.getTemplate());
        sidecar.updateSize();
    }

    void destroy() {
        template.removeListener(listener);
    }
}
