package jcolumn.sort;

/**
 * A sortable table: it names the column spec of each model column, holds the sorter that is
 * applied, and tells which rows pass it.
 */
public interface SortSpec {

    SortableColumn getColumnSpec(int column);

    Sorter getSorter();

    void setSorter(Sorter sorter);

    boolean isMatching(int row);
}
