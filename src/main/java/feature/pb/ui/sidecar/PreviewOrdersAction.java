package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

import veldaren.sidecar.SidecarType;

/** The primary button of an orders sidecar: asks for a preview of the orders. */
class PreviewOrdersAction extends TraderAction {
    private final AbstractOrdersSidecar context;
    private final SidecarType type;

    PreviewOrdersAction(AbstractOrdersSidecar context, TagDescription label, SidecarType type) {
        super(label);
        this.context = context;
        this.type = type;
    }

    SidecarType getType() {
        return type;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractOrdersSidecar.submitFor(context);
    }
}
