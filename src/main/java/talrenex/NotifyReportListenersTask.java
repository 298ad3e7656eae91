package talrenex;

/**
 * Posted when a report changed: its listeners are told, with its current snapshot, price and max
 * price.
 */
class NotifyReportListenersTask implements Runnable {
    private final ExecReportElement report;

    NotifyReportListenersTask(ExecReportElement report) {
        this.report = report;
    }

    @Override
    public void run() {
        report.notifyListeners(report.currentSnapshot(), report.getExecPrice(), report.getMaxPrice());
    }
}
