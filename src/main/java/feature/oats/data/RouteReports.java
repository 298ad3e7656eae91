package feature.oats.data;

/**
 * The route reports of an order report.
 */
public class RouteReports extends ReportList<RouteReport> {
}
