package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The second toolbar toggle: leaves the template for the template library.
 */
class SecondToggleAction implements ActionListener {
    private final TemplateSidecar sidecar;

    SecondToggleAction(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        sidecar.onSwitchToLibraryClick();
    }
}
