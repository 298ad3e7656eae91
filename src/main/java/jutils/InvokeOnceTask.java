package jutils;

/**
 * Invoke later task that runs the runnable registered under its key once
 */
final class InvokeOnceTask implements Runnable {
    final String key;
    InvokeOnceTask(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        Runnable runnable;
        // Removing under the map's lock means only one task per key obtains the runnable. The
        // runnable runs after the lock is released.
        synchronized (Log.pendingRunnables() ) {
            runnable = (Runnable) Log.pendingRunnables().remove(key);
        }

        if (runnable != null) {
            runnable.run();
        }
        else
        {
            Log.warn("invokeLaterOnlyOnce should not have null runnable");
        }
    }
}
