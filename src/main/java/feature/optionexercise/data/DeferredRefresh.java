package feature.optionexercise.data;

/**
 * The refresh that scheduleRefresh puts off: it frees the table for the next request, then sorts
 * the rows (which updates their values first).
 */
class DeferredRefresh implements Runnable {
    private final OptionExerciseTable table;

    DeferredRefresh(OptionExerciseTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        table.pendingTimer = null;
        table.sortRows();
    }
}
