package feature.pb.ui.sidecar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.zippy.ZippySection;

/** Enables an orders sidecar's panels while its main section is the expanded one. */
class ZippyExpansionListener implements ChangeListener {
    private final AbstractOrdersSidecar context;

    ZippyExpansionListener(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ZippySection main = AbstractOrdersSidecar.getMainZippy(context);
        if (main != null) {
            context.setPanelsExpanded(main.isExpanded());
        }
    }
}
