package talrenex;

/**
 * The clearing label of a report.
 */
class SimpleFormatter implements ReportFormatter {
    @Override
    public String format(ExecReportElement report) {
        return report.getClearingLabel();
    }
}
