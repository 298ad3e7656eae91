package feature.blotter.confirm;

/**
 * Runnable that rebuilds the panel's rows after its queue changed and lets the window grow to
 * show them.
 */
class ReloadTask implements Runnable {

    final BlotterConfirmPanel owner;

    ReloadTask(final BlotterConfirmPanel owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.updateLayout(true);
    }

}
