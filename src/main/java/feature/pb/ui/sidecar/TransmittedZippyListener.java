package feature.pb.ui.sidecar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Makes an orders sidecar active while its transmit section is expanded. */
class TransmittedZippyListener implements ChangeListener {
    private final AbstractOrdersSidecar context;

    TransmittedZippyListener(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        AbstractOrdersSidecar.setActiveFor(context, AbstractOrdersSidecar.getDetailsZippyTransmitted(context).isExpanded());
    }
}
