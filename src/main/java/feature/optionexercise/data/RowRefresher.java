package feature.optionexercise.data;

/**
 * Updates the values of every row of the table, run later on the event thread.
 */
class RowRefresher implements Runnable
{
    final OptionExerciseTable table;

    RowRefresher(OptionExerciseTable table)
    {
        this.table = table;
    }

    @Override
    public void run()
    {
        table.refreshAllRows();
    }
}
