package feature.oats.data;

/**
 * The cancel/replace reports of an order report.
 */
public class CancelReplaceReports extends ReportList<CancelReplaceReport> {
}
