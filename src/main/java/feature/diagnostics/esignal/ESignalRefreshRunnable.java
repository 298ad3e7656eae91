package feature.diagnostics.esignal;

/**
 * Refills the tree's root and reloads the model; runs on the event dispatch thread.
 */
class ESignalRefreshRunnable implements Runnable {
    final ESignalTree tree;

    ESignalRefreshRunnable(ESignalTree tree) {
        this.tree = tree;
    }

    @Override
    public void run() {
        ESignalTree.getRootNode(tree).populate();
        ESignalTree.getTreeModel(tree).reload();
    }
}
