/*
 * Sortable model for the option exercise table, whose sorter is an OptionExerciseSortProvider.
 * Every sort first refreshes all rows of the table, which must be an OptionExerciseTable for the
 * cast, before the superclass sorts.
 */
package feature.optionexercise.data;

import jclient.RowTable;

import jcolumn.sort.BaseRowSorter;
import jcolumn.sort.SortColumn;
import jcolumn.sort.SortDirection;
import jcolumn.sort.SortResult;
import jcolumn.sort.SortableTableModel;

import jtable.basic.ActiveTable;

public class OptionExerciseTableModel extends SortableTableModel
{
    public OptionExerciseTableModel(RowTable table, ActiveTable activeTable)
    {
        super(table, activeTable);
    }

    @Override
    protected BaseRowSorter createSorter()
    {
        return new OptionExerciseSortProvider(this, getTable());
    }

    @Override
    public SortResult sort(SortColumn column, SortDirection direction)
    {
        ((OptionExerciseTable)getTable()).refreshAllRows();
        return super.sort(column, direction);
    }
}
