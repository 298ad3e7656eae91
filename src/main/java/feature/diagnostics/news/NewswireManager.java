/*
 * Shows the newswire panels as a tree: a NewswirePanelsNode root is wrapped in a DefaultTreeModel
 * that is handed to the base view. Refreshing is queued as a RefreshRunnable, and package-level
 * static accessors expose the root and the model. The static token acts as a switch read by the
 * node classes: while it is non-null, panels, contracts and clients are each cut to their first
 * entry.
 */
package feature.diagnostics.news;

import feature.diagnostics.TreeViewBase;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import jclient.Instrument2;

public class NewswireManager extends TreeViewBase {
    private NewswirePanelsNode rootNode = new NewswirePanelsNode();
    private DefaultTreeModel treeModel = new DefaultTreeModel(this.rootNode);
    private static String token;

    static {
        if (getToken() != null) {
            setToken( "zJiKo");
        }

    }

    public NewswireManager() {
        this.setTreeModel( this.treeModel);
        this.refresh();
    }

    /**
     * invokeLater queues the work on the event dispatch thread even when refresh is called from
     * another thread, and refresh returns before that work runs.
     */
    public void refresh() {
        SwingUtilities.invokeLater( new RefreshRunnable(this));
    }

    private static String getContractName(Instrument2 c) {
        return c.getName();
    }

    static NewswirePanelsNode getRootNode(NewswireManager manager) {
        return manager.rootNode;
    }

    static DefaultTreeModel getTreeModel(NewswireManager manager) {
        return manager.treeModel;
    }

    static String sortKey(Instrument2 c) {
        return getContractName(c);
    }

    public static void setToken(String token_) {
        token = token_;
    }

    public static String getToken() {
        return token;
    }
}
