/*
 * Runnable that ConnectionStateListener queues on connect; running it has the owning popup's
 * loader load again, with a null argument.
 */
package feature.fyi;

class ConnectTask implements Runnable {
    final ConnectionStateListener connectionListener;

    ConnectTask(ConnectionStateListener connectionStateListener) {
        this.connectionListener = connectionStateListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        FyiPopup.getLoader(this.connectionListener.owner).load(null);
    }
}
