package feature.oats.data;

/**
 * The desk reports of an order report.
 */
public class DeskReports extends ReportList<DeskReport> {
}
