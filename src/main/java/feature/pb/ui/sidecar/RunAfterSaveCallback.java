package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;

import jutils.async.AsyncCallback;

/**
 * Goes on with a run once the template is saved: the run gets the template; a save declined ends
 * it, a failed one reports the failure.
 */
class RunAfterSaveCallback implements AsyncCallback<Boolean> {
    private final TemplateSidecar sidecar;
    private final AsyncCallback<BacktestingToolTemplate> onDone;
    private final BacktestingToolTemplate template;

    RunAfterSaveCallback(TemplateSidecar sidecar, AsyncCallback<BacktestingToolTemplate> onDone, BacktestingToolTemplate template) {
        this.sidecar = sidecar;
        this.onDone = onDone;
        this.template = template;
    }

    @Override
    public void onValue(Boolean saved) {
        if (Boolean.TRUE.equals(saved)) {
            onDone.onValue(template);
        }
    }

    @Override
    public void onError(Throwable t) {
        onDone.onError(t);
    }
}
