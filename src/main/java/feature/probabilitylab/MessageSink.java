package feature.probabilitylab;

/**
 * The task of the table's idle timer: each tick runs the table's idle check.
 */
class MessageSink implements Runnable {
    final ProbabilityLabTable table;

    MessageSink(ProbabilityLabTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        ProbabilityLabTable.runIdleCheck(table);
    }
}
