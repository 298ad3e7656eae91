package talrenex;

/**
 * Posted when the executed price of a report changed: the report's listeners are told with the
 * price and max price from before, and a combo leg's parent, whose price sums its legs, is
 * refreshed too.
 */
class PriceChangeTask implements Runnable {
    private final ExecReportElement report;
    private final ExposureValue oldPrice;
    private final double oldMaxPrice;
    private final ExecReportElement parent;

    PriceChangeTask(ExecReportElement report, ExposureValue oldPrice, double oldMaxPrice, ExecReportElement parent) {
        this.report = report;
        this.oldPrice = oldPrice;
        this.oldMaxPrice = oldMaxPrice;
        this.parent = parent;
    }

    @Override
    public void run() {
        report.notifyListeners(report.currentSnapshot(), oldPrice, oldMaxPrice);
        if (parent != null) {
            parent.fireChanged();
        }
    }
}
