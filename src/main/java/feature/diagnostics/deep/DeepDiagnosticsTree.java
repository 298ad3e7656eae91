/*
 * Builds a Swing tree view whose model is rooted at a NetPriceDeepGroup, and queues its refresh on
 * the event dispatch thread. Package-level static getters hand the root group and the model to
 * other code of this package.
 */
package feature.diagnostics.deep;

import feature.diagnostics.TreeViewBase;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import jutils.Log;

/**
 * Deep diagnostics tree.
 */
public class DeepDiagnosticsTree extends TreeViewBase {

    public DeepDiagnosticsTree() {
        // Read while the shared DeepMarketDataItem flag may still be 0: the value is 105 in that
        // case and 0 otherwise, so the value set below is 106 or 1, never 0.
        int flag = DeepMarketDataItem.defaultFlagValue();
        netPriceGroup = new NetPriceDeepGroup(null);
        treeModel = new DefaultTreeModel(netPriceGroup);
        setTreeModel(treeModel);
        refresh();
        // Once the shared flag is non-zero, defaultFlagValue returns 0 and the populate loops of
        // this package stop after their first child.
        if (Log.getInstance() != null)
            DeepMarketDataItem.setFlag(++flag);
    }

    /**
     * Only queues a DeepRefreshRunnable for this tree with invokeLater and returns at once;
     * nothing is rebuilt on the calling thread.
     */
    public void refresh() {
        SwingUtilities.invokeLater(new DeepRefreshRunnable(this));
    }

    static NetPriceDeepGroup getNetPriceGroup(DeepDiagnosticsTree instance) {
        return instance.netPriceGroup;
    }
    private NetPriceDeepGroup netPriceGroup;

    static DefaultTreeModel getTreeModel(DeepDiagnosticsTree instance) {
        return instance.treeModel;
    }
    private DefaultTreeModel treeModel;
}
