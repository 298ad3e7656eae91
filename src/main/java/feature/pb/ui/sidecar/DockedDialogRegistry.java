package feature.pb.ui.sidecar;

import feature.tabs.SidecarRegistry;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarType;
import veldaren.sidecar.SidecarWindow;

/** Keeps an orders sidecar's orders window as its dialog while it is docked. */
class DockedDialogRegistry extends SidecarRegistry {
    private final AbstractOrdersSidecar context;

    DockedDialogRegistry(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public synchronized void addSidecar(SidecarType type, Sidecar sidecar) {
        super.addSidecar(type, sidecar);
        if (sidecar.getWindow() instanceof SidecarWindow) {
            AbstractOrdersSidecar.setDialog(context, (SidecarWindow) sidecar.getWindow());
        }
    }

    @Override
    public synchronized void removeSidecar(Sidecar sidecar) {
        super.removeSidecar(sidecar);
        if (AbstractOrdersSidecar.getDialog(context) == sidecar.getWindow()) {
            AbstractOrdersSidecar.setDialog(context, null);
        }
    }
}
