/*
 * Supplies rows by index to the base sorter for the option exercise table model.
 */
package feature.optionexercise.data;

import jclient.RowTable;
import jclient.TableRow;

import jcolumn.sort.RowSorterBase;

import jtable.basic.RowCollection;

class OptionExerciseSortProvider extends RowSorterBase
{
    final OptionExerciseTableModel owner;

    @Override
    protected TableRow getRow(RowCollection rows, int i)
    {
        // A negative index yields null. At runtime only OptionExerciseTextRow rows are returned,
        // and other rows yield null. The cast requires every row in the collection to be an
        // OptionExerciseDataRow.
        boolean runtime = OptionExerciseDataRow.isRuntime();
        if (i >= 0)
        {
            OptionExerciseDataRow row = (OptionExerciseDataRow)rows.get(i);
            if (runtime)
            {
                if (!(row instanceof OptionExerciseTextRow))
                {
                    return null;
                }
            }
            return row;
        }
        return null;
    }

    OptionExerciseSortProvider(OptionExerciseTableModel model, RowTable table)
    {
        super(table);
        owner = model;
    }
}
