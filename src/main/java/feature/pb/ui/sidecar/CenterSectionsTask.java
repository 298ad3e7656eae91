package feature.pb.ui.sidecar;

import java.awt.BorderLayout;

/** Shows an orders sidecar's sections in its center. */
class CenterSectionsTask implements Runnable {
    private final AbstractOrdersSidecar context;

    CenterSectionsTask(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.add(AbstractOrdersSidecar.getZippyGroup(context), BorderLayout.CENTER);
        context.revalidate();
    }
}
