package trader.common;

/**
 * Marks a depth book source that reports trades rather than quoting an exchange; its column is
 * the report column.
 */
public interface ReportSource {
}
