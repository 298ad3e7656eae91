package jcolumn;

/**
 * Runs the task a latched runnable waited for, once its latch has opened.
 */
final class ChartDataSource implements Runnable {

    final LatchedRunnable owner;

    ChartDataSource(LatchedRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.task.run();
    }
}
