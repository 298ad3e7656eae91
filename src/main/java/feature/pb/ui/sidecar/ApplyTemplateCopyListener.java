package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.order.OrderPlanModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the copy of a plan's template that the editor changed to the template itself, then
 * drops the sidecar's preview, which the old template sized.
 */
class ApplyTemplateCopyListener implements ActionListener {
    private final AbstractOrdersSidecar context;
    private final BacktestingToolTemplate edited;
    private final OrderPlanModel model;
    private final BacktestingToolTemplate template;

    ApplyTemplateCopyListener(AbstractOrdersSidecar context, BacktestingToolTemplate edited, OrderPlanModel model, BacktestingToolTemplate template) {
        this.context = context;
        this.edited = edited;
        this.model = model;
        this.template = template;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (model.getConfig().getTemplate() == template) {
            template.setTemplateName(edited.getTemplateName());
        }
        AbstractOrdersSidecar.resetFor(context);
    }
}
