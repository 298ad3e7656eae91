/*
 * Runnable that finishes an ActionPanel's setup by calling ActionPanel.completeInit on it.
 */
package jclient.action;

class DeferredInit implements Runnable {
    final ActionPanel owner;

    DeferredInit(ActionPanel owner) {
        this.owner = owner;
    }

    public void run() {
        ActionPanel.completeInit(owner);
    }
}
