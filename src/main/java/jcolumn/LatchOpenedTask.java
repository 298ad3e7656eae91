package jcolumn;

/**
 * Runs the task a latched runnable waited for, once its latch has opened.
 */
final class LatchOpenedTask implements Runnable {

    final LatchedRunnable owner;

    LatchOpenedTask(LatchedRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.task.run();
    }
}
