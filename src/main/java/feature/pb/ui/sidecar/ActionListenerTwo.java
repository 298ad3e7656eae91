package feature.pb.ui.sidecar;

/** Lays an orders sidecar out again after its content changed. */
class ActionListenerTwo implements Runnable {
    private final AbstractOrdersSidecar context;

    ActionListenerTwo(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.revalidate();
        context.repaint();
    }
}
