package feature.pb.ui.sidecar;

import feature.pb.data.PreviewResult;

import jutils.async.Callback;

/**
 * The key of one preview request of an orders sidecar: its answer is applied to the sidecar unless
 * a newer request cancelled it; the pending task, if any, runs after.
 */
class PreviewRequestKey implements Callback<PreviewResult> {
    private final AbstractOrdersSidecar context;
    private volatile boolean cancelled;

    PreviewRequestKey(AbstractOrdersSidecar context, PendingTask next) {
        this.context = context;
        AbstractOrdersSidecar.setPendingTask(context, next);
    }

    static void cancel(PreviewRequestKey key) {
        key.cancelled = true;
    }

    @Override
    public void execute(PreviewResult result) {
        if (cancelled) {
            return;
        }
        AbstractOrdersSidecar.applyStateFor(context, result);
        PendingTask next = AbstractOrdersSidecar.getPendingTask(context);
        if (next != null) {
            AbstractOrdersSidecar.setPendingTask(context, null);
            next.run();
        }
    }
}
