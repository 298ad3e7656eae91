package feature.pb.ui.sidecar;

/** Ends an orders sidecar's transmit: it may send again and its preview is dropped. */
class PostDivestTask implements Runnable {
    private final AbstractOrdersSidecar context;

    PostDivestTask(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void run() {
        AbstractOrdersSidecar.getSubmitting(context).set(false);
        AbstractOrdersSidecar.resetFor(context);
    }
}
