package feature.pb.data;

import java.util.Date;

import jutils.async.AsyncCallback;

/**
 * The next sync date of a model sync: the task goes on to prepare the sync properties.
 */
class SyncDateCallback implements AsyncCallback<Date> {
    final ModelSyncTask owner;
    private final Date lastDate;

    SyncDateCallback(ModelSyncTask owner, Date lastDate) {
        this.owner = owner;
        this.lastDate = lastDate;
    }

    @Override
    public void onValue(Date nextDate) {
        ModelSyncTask.accessPrepareSyncParams(this.owner, nextDate, this.lastDate);
    }

    @Override
    public void onError(Throwable t) {
        ModelSyncTask.accessFail(this.owner, t);
    }
}
