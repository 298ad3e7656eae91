package jtable.basic;

/**
 * The action of a simulated click that only clicks.
 */
class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        // the click itself is the whole action
    }
}
