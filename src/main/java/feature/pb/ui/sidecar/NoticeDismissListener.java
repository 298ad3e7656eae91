package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Dismisses an orders sidecar's pending notice. */
class NoticeDismissListener implements ActionListener {
    private final AbstractOrdersSidecar context;

    NoticeDismissListener(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractOrdersSidecar.setInfoFor(context, null);
    }
}
