package toolkit.print;

/**
 * Marks a column that sums up other columns; printed portfolios leave it out.
 */
public interface SummaryColumn {
}
