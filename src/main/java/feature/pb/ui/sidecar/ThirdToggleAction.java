package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The third toolbar toggle: divests the template's strategy; it stays enabled while the template
 * is locked.
 */
class ThirdToggleAction implements ActionListener {
    private final TemplateSidecar sidecar;

    ThirdToggleAction(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        sidecar.runDivest(divested -> {
            if (Boolean.TRUE.equals(divested)) {
                sidecar.getParentSidecar().setTemplate(null);
            }
        });
    }
}
