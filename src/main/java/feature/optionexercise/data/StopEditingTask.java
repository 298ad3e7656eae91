/*
 * Runnable that stops cell editing on a table when the row being edited is the owner row.
 */
package feature.optionexercise.data;

import jclient.CustomTable;

import jtable.row.RowIndexer;

class StopEditingTask
    implements Runnable
{
    final CustomTable table;
    final RowIndexer row;
    final OptionExerciseDataRow owner;

    StopEditingTask(OptionExerciseDataRow optionExerciseRow, CustomTable customTable, RowIndexer indexer)
    {
        owner = optionExerciseRow;
        table = customTable;
        row = indexer;
    }

    @Override
    public void run()
    {
        boolean runtime = OptionExerciseDataRow.isRuntime();
        int editing = table.isEditing() ? 1 : 0;
        if (runtime)
        {
            if (editing == 0)
            {
                return;
            }
            editing = table.getEditingRow();
        }
        int rowIndex = editing;
        if (runtime)
        {
            if (rowIndex < 0)
            {
                return;
            }
            rowIndex = row.indexOf(owner);
        }
        // At runtime, editing stops only when the edited row equals the indexer's position for the
        // owner. For example, editing row 4 stops if the owner is at 4 but not if it is at 6.
        // Outside runtime, both values hold the same 1 or 0 flag, so editing is always stopped.
        if (rowIndex != editing)
        {
            return;
        } else
        {
            table.stopCellEditing();
            return;
        }
    }
}
