package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The change-rules link of the size-round notice: opens the size-round settings. */
class ChangeRulesLinkListener implements ActionListener {
    private final AbstractOrdersSidecar context;

    ChangeRulesLinkListener(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractOrdersSidecar.showSizeRoundFor(context, AbstractOrdersSidecar.getRoundRulesNotice(context),
                AbstractOrdersSidecar.getRefreshTask(context));
    }
}
