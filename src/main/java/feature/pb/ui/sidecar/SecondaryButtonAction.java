package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/** The button under an orders sidecar's details: divests the plan's positions. */
class SecondaryButtonAction extends TraderAction {
    private final AbstractOrdersSidecar context;

    SecondaryButtonAction(AbstractOrdersSidecar context, TagDescription label) {
        super(label);
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        context.divest();
    }
}
