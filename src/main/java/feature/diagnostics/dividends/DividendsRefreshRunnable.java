package feature.diagnostics.dividends;

/**
 * Rebuilds the tree's root and reloads the model; runs on the event dispatch thread.
 */
class DividendsRefreshRunnable implements Runnable {
    final DividendsTree tree;

    DividendsRefreshRunnable(DividendsTree tree) {
        this.tree = tree;
    }

    @Override
    public void run() {
        DividendsTree.getRoot(tree).refresh();
        DividendsTree.getTreeModel(tree).reload();
    }
}
