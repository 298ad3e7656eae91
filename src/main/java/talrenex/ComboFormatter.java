package talrenex;

/**
 * The order reference of a report: the note that a combo's legs share.
 */
class ComboFormatter implements ReportFormatter {
    @Override
    public String format(ExecReportElement report) {
        return jutils.Log.safe(report.getOrderRef());
    }
}
