package jclient.page;

import jclient.CustomTable;

/**
 * A task that repaints the table of the portfolio view.
 */
class TableRepaintTask implements Runnable {
    /** The owner of this task. */
    final OptionExerciseController owner;

    /**
     * Constructs a new instance.
     * @param controller The owner instance.
     */
    TableRepaintTask(final OptionExerciseController controller) {
        this.owner = controller;
    }

    /**
     * Repaints the table if there is one.
     */
    @Override
    public void run() {
        // getTable can return null; suggestions arriving then skip the repaint.
        final CustomTable table = this.owner.context.getTable();
        if (table == null) {
            return;
        }
        table.repaint();
    }
}
