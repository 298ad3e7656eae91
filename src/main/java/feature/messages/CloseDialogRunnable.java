package feature.messages;

/**
 * Closes the dialog once a button has set its choice; the close reads the hide checkbox.
 */
final class CloseDialogRunnable implements Runnable {
    final StandardMessageDialog owner;

    CloseDialogRunnable(StandardMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dispose();
    }
}
