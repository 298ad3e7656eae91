package feature.pb.ui.sidecar;

import jutils.async.AsyncCallback;

/**
 * Leaves the template for the template library once the user let it go (saved or not).
 */
class SwitchToLibraryCallback implements AsyncCallback<Boolean> {
    private final TemplateSidecar sidecar;

    SwitchToLibraryCallback(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void onValue(Boolean leave) {
        if (Boolean.TRUE.equals(leave)) {
            sidecar.getParentSidecar().getSession().setMode(PbSession.Mode.LIBRARY);
            sidecar.getParentSidecar().setTemplate(null);
        }
    }

    @Override
    public void onError(Throwable t) {
        sidecar.handleError(t);
    }
}
