package feature.pb.ui.sidecar;

import jalrotor.models.Callback;

import jutils.async.AsyncCallback;

/**
 * Goes on with a divest once the user let the template go: the caller is told whether it may.
 */
class DivestCallback implements AsyncCallback<Boolean> {
    private final TemplateSidecar sidecar;
    private final Callback<Boolean> onDone;

    DivestCallback(TemplateSidecar sidecar, Callback<Boolean> onDone) {
        this.sidecar = sidecar;
        this.onDone = onDone;
    }

    @Override
    public void onValue(Boolean leave) {
        onDone.execute(Boolean.TRUE.equals(leave));
    }

    @Override
    public void onError(Throwable t) {
        sidecar.handleError(t);
        onDone.execute(Boolean.FALSE);
    }
}
