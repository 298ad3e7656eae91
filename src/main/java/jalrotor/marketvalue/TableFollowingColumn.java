package jalrotor.marketvalue;

/**
 * A market value column that follows the changes of its table (the insured deposit column
 * updates its header).
 */
interface TableFollowingColumn {

    /** The column's own reaction to a change of the table. */
    void onTableUpdated(MarketValueTable table);

    /** Tells the column that the table changed. */
    default void tableChanged(MarketValueTable table) {
        onTableUpdated(table);
    }
}
