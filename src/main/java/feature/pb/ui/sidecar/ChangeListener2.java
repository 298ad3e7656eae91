package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Dismisses an orders sidecar's pending notice. */
class ChangeListener2 implements ActionListener {
    private final AbstractOrdersSidecar context;

    ChangeListener2(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractOrdersSidecar.setInfoFor(context, null);
    }
}
