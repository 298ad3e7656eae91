/*
 * Builds a Swing tree view rooted at a ServicesGroup and queues its refresh on the event dispatch
 * thread. The class also holds the static flags array that every node in this package reads when
 * it fills its children.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.TreeViewBase;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import jutils.Log;

/**
 *  ESignal diagnostic tree.
 */
public class ESignalTree extends TreeViewBase {
    private final ServicesGroup rootNode;
    private final DefaultTreeModel treeModel;

    public ESignalTree() {
        // The root has no parent, and its children are filled by populate rather than by the
        // constructor.
        rootNode = new ServicesGroup(null);
        treeModel = new DefaultTreeModel(rootNode);
        setTreeModel(treeModel);
        refresh();
    }

    public void refresh() {
        SwingUtilities.invokeLater(new ESignalRefreshRunnable(this));
    }

    static ServicesGroup getRootNode(ESignalTree instance) {
        return instance.rootNode;
    }

    static DefaultTreeModel getTreeModel(ESignalTree instance) {
        return instance.treeModel;
    }

    // while null, the node loops of this package stop after their first item
    private static Log[] flags;

    static {
        // Runs on class load, so the array starts non-null and the node loops walk every item
        // until setFlags(null) is called.
        if (getFlags() == null)
            setFlags(new Log[3]);
    }

    /**
     * Stores the reference as given; FuturesGroup replaces it with another non-null array.
     */
    public static void setFlags(Log[] logs) {
        flags = logs;
    }

    public static Log[] getFlags() {
        return flags;
    }
}
