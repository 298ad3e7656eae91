package feature.oats.data;

/**
 * The execution reports of an order report.
 */
public class ExecutionReports extends ReportList<ExecutionReport> {
}
