package feature.optionexercise.data;

/**
 * Runs a while after new suggestions changed rows: the rows are sorted again by their new
 * instructions.
 */
class SuggestionUpdateTask implements Runnable {
    private final OptionExerciseTable table;

    SuggestionUpdateTask(OptionExerciseTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        table.sortRows();
    }
}
