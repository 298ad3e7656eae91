package talrenex;

/**
 * Posted when a report changed: its listeners are told, with its current snapshot, price and max
 * price.
 */
class RefreshTask implements Runnable {
    private final ExecReportElement report;

    RefreshTask(ExecReportElement report) {
        this.report = report;
    }

    @Override
    public void run() {
        report.notifyListeners(report.currentSnapshot(), report.getExecPrice(), report.getMaxPrice());
    }
}
