package sollerex;

import sollerex.PricescanControlIf.RequestState;

/**
 * The handle of an aggregated pricescan: its state, and its cancellation, which the response is
 * told of unless the request had already ended.
 */
final class PricescanControl implements PricescanControlIf
{
    private final PricescanAggregationTask task;

    PricescanControl(final PricescanAggregationTask task) {
        this.task = task;
    }

    @Override
    public RequestState getState() {
        return PricescanAggregationTask.getState(this.task).get();
    }

    @Override
    public void cancelRequest() {
        RequestState previous;
        do {
            previous = PricescanAggregationTask.getState(this.task).get();
        } while (previous != RequestState.Done && previous != RequestState.Canceled && previous != RequestState.Failed
                && !PricescanAggregationTask.getState(this.task).compareAndSet(previous, RequestState.Canceled));
        if (previous != RequestState.Done && previous != RequestState.Canceled && previous != RequestState.Failed) {
            PricescanAggregationTask.getResponse(this.task).onRequestCanceled(PricescanAggregationTask.getRequest(this.task));
        }
    }
}
