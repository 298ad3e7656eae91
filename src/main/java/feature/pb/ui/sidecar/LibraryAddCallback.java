package feature.pb.ui.sidecar;

import jutils.async.AsyncCallback;

/**
 * Hands on whether the template went into the library.
 */
class LibraryAddCallback implements AsyncCallback<Boolean> {
    private final TemplateSidecar sidecar;
    private final AsyncCallback<Boolean> onDone;

    LibraryAddCallback(TemplateSidecar sidecar, AsyncCallback<Boolean> onDone) {
        this.sidecar = sidecar;
        this.onDone = onDone;
    }

    @Override
    public void onValue(Boolean added) {
        sidecar.refreshView();
        onDone.onSuccess(Boolean.TRUE.equals(added));
    }

    @Override
    public void onError(Throwable t) {
        onDone.onFailure(t);
    }
}
