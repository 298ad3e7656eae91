package feature.pb.data;

import feature.partitions.PartitionRequest;

import jutils.async.AsyncCallback;

/**
 * The saved sync properties of a model sync: the task succeeds, or fails with the error.
 */
class SyncSaveCallback implements AsyncCallback<PartitionRequest> {
    final ModelSyncTask owner;

    SyncSaveCallback(ModelSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void onValue(PartitionRequest saved) {
        ModelSyncTask.accessSetResult(this.owner, Boolean.TRUE);
    }

    @Override
    public void onError(Throwable t) {
        ModelSyncTask.accessFail(this.owner, t);
    }
}
