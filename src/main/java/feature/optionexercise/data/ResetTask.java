package feature.optionexercise.data;

/**
 * Runs every five minutes while a date filter is on: the date range has moved, so the rows are
 * worked out again.
 */
class ResetTask implements Runnable {
    private final OptionExerciseTable table;

    ResetTask(OptionExerciseTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        table.refreshExerciseRows();
    }
}
