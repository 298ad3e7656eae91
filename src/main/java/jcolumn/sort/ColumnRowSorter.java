package jcolumn.sort;

/**
 * Sorts the rows of a registry's model by its sort column, keeping pinned rows in place.
 */
public class ColumnRowSorter extends IdentityRowSorter {

    private final SortModel sortModel;

    public ColumnRowSorter(SortModel sortModel) {
        super(sortModel instanceof RowRegistry ? ((RowRegistry) sortModel).getModel() : null);
        this.sortModel = sortModel;
    }

    public SortModel getSortModel() {
        return sortModel;
    }
}
