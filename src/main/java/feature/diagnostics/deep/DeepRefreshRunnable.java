package feature.diagnostics.deep;

/**
 * Refills the tree's root and reloads the model; runs on the event dispatch thread.
 */
class DeepRefreshRunnable implements Runnable {
    final DeepDiagnosticsTree tree;

    DeepRefreshRunnable(DeepDiagnosticsTree tree) {
        this.tree = tree;
    }

    @Override
    public void run() {
        DeepDiagnosticsTree.getNetPriceGroup(tree).populate();
        DeepDiagnosticsTree.getTreeModel(tree).reload();
    }
}
