package sollerex;

import com.ib.jolt.util.LogWriter;

import sollerex.PricescanControlIf.RequestState;

/**
 * Starts the collection of the pricescans of an aggregation task, unless the task was canceled
 * or started before; a failing collection is logged against the task.
 */
final class CollectionCallback implements Runnable
{
    private final PricescanAggregationTask task;
    private final PricescanCollector collector;

    CollectionCallback(final PricescanAggregationTask task, final PricescanCollector collector) {
        this.task = task;
        this.collector = collector;
    }

    @Override
    public void run() {
        if (!PricescanAggregationTask.getState(this.task).compareAndSet(RequestState.Constructed, RequestState.PscanCollection)) {
            return;
        }
        try {
            this.collector.collect();
        }
        catch (Exception ex) {
            PricescanAggregationTask.getState(this.task).set(RequestState.Failed);
            LogWriter.Error(this.task, PricescanAggregationTask.getRequestId(this.task), ex);
        }
    }
}
