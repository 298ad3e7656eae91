package feature.pb.ui.sidecar;

import javax.swing.JPanel;

/** Shows an orders sidecar's sections under its extra panel. */
class ExtraSectionsTask implements Runnable {
    private final AbstractOrdersSidecar context;
    private final JPanel panel;

    ExtraSectionsTask(AbstractOrdersSidecar context, JPanel panel) {
        this.context = context;
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.add(AbstractOrdersSidecar.getZippyGroup(context));
        panel.revalidate();
    }
}
