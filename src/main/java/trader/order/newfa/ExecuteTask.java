package trader.order.newfa;

/**
 * Sets the value that an ExecuteCallback was given on its order model, on the event thread.
 */
class ExecuteTask implements Runnable {
    final ExecuteCallback callback;

    ExecuteTask(ExecuteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.setValue(callback.key, callback.value);
    }
}
