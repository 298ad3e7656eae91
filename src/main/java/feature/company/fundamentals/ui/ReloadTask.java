package feature.company.fundamentals.ui;

/**
 * Loads the ownership content again once the newswire table stopped changing.
 */
class ReloadTask implements Runnable {

    private final OwnershipPanel panel;

    ReloadTask(OwnershipPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        OwnershipPanel.refreshFor(panel, false);
    }
}
