package feature.optionexercise.data;

import jclient.Position;

/**
 * Runs once a batch of new exercise rows is in the table: header rows, timer and view are
 * refreshed, and the selection taken before the change is restored.
 */
class BatchCompletion implements Runnable {
    private final OptionExerciseTable table;
    private final Position[] selected;

    BatchCompletion(OptionExerciseTable table, Position[] selected) {
        this.table = table;
        this.selected = selected;
    }

    @Override
    public void run() {
        table.refreshAfterUpdate(selected);
    }
}
