package cybezo.data;

/**
 * Loads the chart's data anew, for a ChartHoursAdapter (on the event thread).
 */
class RefreshTask implements Runnable {
    private final ChartHoursAdapter adapter;

    RefreshTask(ChartHoursAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ChartHoursAdapter.chartOf(adapter).refresh();
    }
}
