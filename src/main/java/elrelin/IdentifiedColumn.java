package elrelin;

/**
 * A column of a {@link ColumnList}, known by its id: the id itself, or a column component that
 * shows the values under that id.
 */
public interface IdentifiedColumn {

    ColumnIdEnum getColumnId();

    /**
     * Shows the column's current values again; a column that is only an id shows none of its own.
     */
    default void refresh() {
        // only column components hold values to show again
    }
}
