package cybezo.data;

/**
 * Stops loading the chart's data, for a ChartHoursAdapter (on the event thread).
 */
class StopUpdatesTask implements Runnable {
    private final ChartHoursAdapter adapter;

    StopUpdatesTask(ChartHoursAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ChartHoursAdapter.chartOf(adapter).getSession().deactivate();
    }
}
