package feature.pb.ui.sidecar;

/** Lays an orders sidecar out again after its content changed. */
class RelayoutTask implements Runnable {
    private final AbstractOrdersSidecar context;

    RelayoutTask(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.revalidate();
        context.repaint();
    }
}
