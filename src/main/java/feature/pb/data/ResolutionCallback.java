package feature.pb.data;

import jutils.Log;
import jutils.async.AsyncCallback;

import veldaren.MessageDialog;

/**
 * The outcome of an error's resolution: a failed resolution is shown in the error's window.
 */
class ResolutionCallback implements AsyncCallback<Boolean> {
    final ShowErrorTask owner;

    ResolutionCallback(ShowErrorTask owner) {
        this.owner = owner;
    }

    @Override
    public void onValue(Boolean accepted) {
        Log.info("resolution " + (Boolean.TRUE.equals(accepted) ? "accepted" : "declined"));
    }

    @Override
    public void onError(Throwable t) {
        MessageDialog.showMessage(this.owner.window, t.getMessage());
    }
}
