package trader.common.data.table;

/**
 * A filter of the rows of a table.
 */
public interface RowFilter extends RowPredicate {
}
