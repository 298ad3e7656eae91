package brokerage;

/**
 * Marks a source of greeks for the rows of a table, such as the greek columns.
 */
public interface GreekSource {
}
