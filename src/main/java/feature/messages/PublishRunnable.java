package feature.messages;

/**
 * Closes the dialog once a button has set its choice; the close reads the hide checkbox.
 */
final class PublishRunnable implements Runnable {
    final StandardMessageDialog owner;

    PublishRunnable(StandardMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dispose();
    }
}
