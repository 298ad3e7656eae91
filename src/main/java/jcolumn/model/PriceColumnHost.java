package jcolumn.model;

/**
 * The column a price cell editor works for: a column host whose cells are edited as prices.
 */
public interface PriceColumnHost extends ColumnHost {
}
