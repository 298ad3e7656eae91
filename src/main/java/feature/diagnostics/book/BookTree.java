/*
 * Tree view rooted at a BookRootNode. reload does not refresh right away; it queues a ReloadTask
 * on the Swing event thread. Package-level static accessors expose the root and the model.
 */
package feature.diagnostics.book;

import feature.diagnostics.TreeViewBase;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import jutils.Log;

public class BookTree extends TreeViewBase {
    private BookRootNode rootNode = new BookRootNode(null);
    private DefaultTreeModel treeModel;

    public BookTree() {
        super();
        // Read before reload. If true, a two-slot Log flags array is set.
        boolean instrument = BookRootNode.isLoaded();
        
        treeModel = new DefaultTreeModel(rootNode);
        setTreeModel(this.treeModel);
        reload();
        if (instrument) {
        	Log.setFlags(new Log[2]);
		}
    }

	public void reload() {
        // invokeLater returns at once, and the task runs later on the event dispatch thread, so
        // the tree is not yet refreshed when the constructor finishes.
        SwingUtilities.invokeLater(new ReloadTask(this));
    }

    static BookRootNode getRootNode(BookTree tree) {
        return tree.rootNode;
    }

    static DefaultTreeModel getTreeModel(BookTree tree) {
        return tree.treeModel;
    }
}
