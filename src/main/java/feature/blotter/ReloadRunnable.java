/*
 * Runnable that, when run, hides the tickets on the owner's panel by calling
 * setTicketsVisible(false).
 */
package feature.blotter;

class ReloadRunnable implements Runnable {
    final BlotterCommands owner;

    ReloadRunnable(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void run() {
        this.owner.getPanel().setTicketsVisible(false);
    }
}
