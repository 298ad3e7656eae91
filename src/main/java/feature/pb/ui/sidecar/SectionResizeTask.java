package feature.pb.ui.sidecar;

import javax.swing.SwingUtilities;

/** Lays an orders sidecar out again once a section changed its size. */
class SectionResizeTask implements Runnable {
    private final AbstractOrdersSidecar context;

    SectionResizeTask(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(AbstractOrdersSidecar.getRefreshTask(context));
    }
}
