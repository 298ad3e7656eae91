package sollerex;

/**
 * The first task of an aggregated pricescan: it takes the times the aggregation's elapsed real and
 * cpu times are counted from.
 */
final class StartAggregation implements Runnable
{
    private final PricescanAggregationTask task;

    StartAggregation(final PricescanAggregationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PricescanAggregationTask.setStartTimes(this.task, PricescanAggregationTask.currentThreadTimes());
    }
}
