package feature.diagnostics.news;

/**
 * Rebuilds the newswire tree's root and reloads the model; runs on the event dispatch thread.
 */
class RefreshRunnable implements Runnable {
    final NewswireManager manager;

    RefreshRunnable(NewswireManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        NewswireManager.getRootNode(manager).rebuild();
        NewswireManager.getTreeModel(manager).reload();
    }
}
