package feature.pb.ui.sidecar;

import javax.swing.SwingUtilities;

/** Lays an orders sidecar out again once a section changed its size. */
class LayoutHelper implements Runnable {
    private final AbstractOrdersSidecar context;

    LayoutHelper(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(AbstractOrdersSidecar.getRefreshTask(context));
    }
}
