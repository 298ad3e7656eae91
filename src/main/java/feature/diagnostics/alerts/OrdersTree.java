/*
 * Tree view rooted at an OrdersNode. The constructor builds the model and loads it, and reload
 * rebuilds the root's children and then reports a structure change on the root.
 */
package feature.diagnostics.alerts;

import feature.diagnostics.TreeViewBase;

import javax.swing.tree.DefaultTreeModel;

import jutils.Log;

public class OrdersTree extends TreeViewBase {
    private OrdersNode ordersRoot;
    private DefaultTreeModel treeModel;

    public OrdersTree() {
        // Read before the root is created; a non-zero value sets a three-slot Log flags array
        // after the first load.
        int instrument = OrdersNode.getFallbackCount();
        ordersRoot = new OrdersNode();
        treeModel = new DefaultTreeModel(ordersRoot);
        setTreeModel(treeModel);
        reload();
        if (instrument != 0) {
            Log.setFlags(new Log[3]);
        }

    }

    public void reload() {
        ordersRoot.refresh();
        // Needed because refresh replaces the children without telling the model.
        treeModel.nodeStructureChanged(ordersRoot);
    }
}
