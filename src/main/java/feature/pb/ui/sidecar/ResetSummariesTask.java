package feature.pb.ui.sidecar;

/** Shows the details of an orders sidecar's latest sizing and which sections it allows. */
class ResetSummariesTask implements Runnable {
    private final AbstractOrdersSidecar context;

    ResetSummariesTask(AbstractOrdersSidecar context) {
        this.context = context;
    }

    @Override
    public void run() {
        AbstractOrdersSidecar.renderDetailsFor(context, AbstractOrdersSidecar.getModelFor(context).getResults());
        AbstractOrdersSidecar.updateDetailsFor(context);
    }
}
