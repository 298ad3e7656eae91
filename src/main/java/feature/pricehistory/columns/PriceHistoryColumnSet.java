package feature.pricehistory.columns;

/**
 * Columns that a price history table takes: puts them into the table's columns, or brings the
 * ones already there up to date.
 */
public interface PriceHistoryColumnSet {

    void applyTo(PriceHistoryColumnManager manager);
}
