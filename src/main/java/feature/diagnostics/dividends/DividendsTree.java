/*
 * Builds a Swing tree view rooted at a DividendsRootNode, queues its refresh on the event dispatch
 * thread, and exposes the root and the model to the package through static getters.
 */
package feature.diagnostics.dividends;

import feature.diagnostics.TreeViewBase;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import jutils.Log;

/**
 * Dividends diagnostics tree.
 */
public class DividendsTree extends TreeViewBase {
    private DividendsRootNode root;
    private DefaultTreeModel treeModel;

    public DividendsTree() {
        // Forces DividendScheduleNode to initialize before any node is built, so its key is
        // non-null.
        String key = DividendScheduleNode.getKey();
        root = new DividendsRootNode();
        treeModel = new DefaultTreeModel(root);

        setTreeModel(treeModel);
        // Only queues a DividendsRefreshRunnable, which runs later on the event dispatch thread.
        refresh();

		// When a Log instance is present, the shared key is replaced by another non-null value;
		// this code never sets it to null.
		if (Log.getInstance() != null)
        DividendScheduleNode.setKey("D0d8g");
    }

    public void refresh() {
        SwingUtilities.invokeLater(new DividendsRefreshRunnable(this));
    }

    static DividendsRootNode getRoot(DividendsTree instance) {
        return instance.root;
    }

    static DefaultTreeModel getTreeModel(DividendsTree instance) {
        return instance.treeModel;
    }
}
