package cybezo.data;

/**
 * Starts loading the chart's data, for a ChartHoursAdapter (on the event thread).
 */
class StartUpdatesTask implements Runnable {
    private final ChartHoursAdapter adapter;

    StartUpdatesTask(ChartHoursAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ChartHoursAdapter.chartOf(adapter).getSession().activate();
    }
}
