package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The start-over link of the size-round notice: drops the preview. */
class StartOverLinkListener implements ActionListener {
    private final AbstractOrdersSidecar context;

    StartOverLinkListener(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractOrdersSidecar.closeSizeRoundFor(context);
        AbstractOrdersSidecar.resetFor(context);
    }
}
