/*
 * Runnable queued on disconnect; it builds a new LoadingPanel for the same popup and shows it
 * through the popup's navigator.
 */
package feature.fyi;

class DisconnectTask implements Runnable {
    final ConnectionStateListener connectionListener;

    DisconnectTask(ConnectionStateListener connectionStateListener) {
        this.connectionListener = connectionStateListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.connectionListener.owner.getNavigator().show(new LoadingPanel(this.connectionListener.owner));
    }
}
