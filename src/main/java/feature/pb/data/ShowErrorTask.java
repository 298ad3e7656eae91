/*
 * Handles the outcome of a model request and ignores a successful value. With getFlags() null, an
 * ordinary error is shown in a dialog over the window. A ResolvableException is instead passed to
 * the owning ModelSync to resolve, and the resolution runs with a ResolutionCallback.
 */
package feature.pb.data;

import feature.partitions.PartitionRequest;

import java.awt.Window;

import veldaren.MessageDialog;

import jutils.async.PostingCallback;

class ShowErrorTask extends PostingCallback<PartitionRequest> {
    final ModelSync owner;
    final Window window;

    ShowErrorTask(ModelSync owner, Window window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void handleValue(PartitionRequest v) {

    }

    @Override
    public void handleError(Throwable e) {
        if (BacktestingToolTemplate.getFlags() == null && !(e instanceof ResolvableException)) {
            MessageDialog.showMessage(this.window, e.getMessage());
            return;
        }
        ResolvableException error = (ResolvableException) e;
        this.owner.resolve(error.getResolution(), this.window).execute(new ResolutionCallback(this));
        if (BacktestingToolTemplate.getFlags() == null) {
            return;
        }
        MessageDialog.showMessage(this.window, e.getMessage());
    }
}
