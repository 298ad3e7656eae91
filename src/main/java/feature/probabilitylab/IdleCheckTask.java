package feature.probabilitylab;

/**
 * The task of the table's idle timer: each tick runs the table's idle check.
 */
class IdleCheckTask implements Runnable {
    final ProbabilityLabTable table;

    IdleCheckTask(ProbabilityLabTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        ProbabilityLabTable.runIdleCheck(table);
    }
}
