/*
 * Syncs an investment model asynchronously. doExecute either reports that no model is available or
 * starts requestSync, which asks PortfolioBuilderApp for sync dates and passes a SyncDateCallback
 * holding this task and the request time. prepareSyncParams copies the model's properties and adds
 * formatted next, last and update dates. It then hands them to submitSync, which saves them
 * through PartitionManager with a SyncSaveCallback. Each step publishes a TagType progress text
 * before it starts.
 */
package feature.pb.data;

import feature.partitions.PartitionManager;
import feature.partitions.PartitionRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jutils.async.AsyncTask2;

import trader.common.tag.TagType;

class ModelSyncTask extends AsyncTask2<Boolean, String> {
    final ModelSync owner;
    private final BacktestingToolTemplate template;
    private final PartitionRequest params;

    public ModelSyncTask(ModelSync owner, BacktestingToolTemplate template) {
        this.owner = owner;
        this.template = template;
        this.params = template.getModel();
    }

    @Override
    protected void doExecute() {
        // With getFlags() null, a template whose getModel() returned null gets the
        // MODEL_NOT_AVAILABLE message, and no sync is requested.
        if (BacktestingToolTemplate.getFlags() == null && this.params == null) {
            deliverMessage(TagType.MODEL_NOT_AVAILABLE.getText());
        } else {
            requestSync();
        }
    }


    private void requestSync() {
        publish(TagType.REQUESTING_SYNC_DATES.getText());
        // The same instant goes to requestSyncDates and into the callback, so both refer to one
        // request time.
        final Date lastDate = new Date();
        PortfolioBuilderApp.getInstance().requestSyncDates(this.template, lastDate, new SyncDateCallback(this, lastDate));
    }

    private void prepareSyncParams(Date nextDate, Date lastDate) {
        publish(TagType.PREPARING_SYNC_PARAMS.getText());
        // The new dates are added to this HashMap copy, not to the map returned by
        // getProperties().
        Map<String, String> values = new HashMap<>(this.params.getProperties());
        String str;
        // Each format call locks the shared formatter returned by ModelSync, so other threads
        // using the same instance cannot interleave with it.
        synchronized (ModelSync.getSyncDateFormat()) {
            str = ModelSync.getSyncDateFormat().format(nextDate);
        }
        values.put("InvestmentModelNextSyncDate", str);
        synchronized (ModelSync.getSyncDateFormat()) {
            str = ModelSync.getSyncDateFormat().format(lastDate);
        }
        values.put("InvestmentModelLastSyncDate", str);
        synchronized (ModelSync.getUpdateDateFormat()) {
            str = ModelSync.getUpdateDateFormat().format(new Date());
        }
        values.put("InvestmentModelUpdateDate", str);
        submitSync(values);
    }

    private void submitSync(Map<String, String> map) {
        publish(TagType.SAVING_SYNC_PARAMS.getText());
        PartitionManager.getInstance().updateProperties(this.params, map, new SyncSaveCallback(this));
    }

    // Accessors for the callbacks of this task
    static void accessPrepareSyncParams(ModelSyncTask task, Date nextDate, Date lastDate) {
        task.prepareSyncParams(nextDate, lastDate);
    }

    static void accessFail(ModelSyncTask task, Throwable error) {
        task.deliverError(error);
    }

    static void accessSetResult(ModelSyncTask task, Object result) {
        task.deliverResult((Boolean) result);
    }

    static BacktestingToolTemplate accessTemplate(ModelSyncTask task) {
        return task.template;
    }

    static void accessDeliverMessage(ModelSyncTask task, String message) {
        task.deliverMessage(message);
    }
}
