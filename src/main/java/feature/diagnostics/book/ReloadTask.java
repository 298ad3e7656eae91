package feature.diagnostics.book;

/**
 * Refills the book tree's root and reloads the model; runs on the event dispatch thread.
 */
class ReloadTask implements Runnable {
    final BookTree tree;

    ReloadTask(BookTree tree) {
        this.tree = tree;
    }

    @Override
    public void run() {
        BookTree.getRootNode(tree).refresh();
        BookTree.getTreeModel(tree).reload();
    }
}
