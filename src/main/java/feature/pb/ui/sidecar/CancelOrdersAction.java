package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/** The cancel button of an orders sidecar: cancels the plan's orders. */
class CancelOrdersAction extends TraderAction {
    private final AbstractOrdersSidecar context;

    CancelOrdersAction(AbstractOrdersSidecar context, TagDescription label) {
        super(label);
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        context.cancelOrders();
    }
}
