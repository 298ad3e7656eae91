package feature.diagnostics;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Panel that shows a diagnostics tree in a scroll pane; subclasses hand in the tree model.
 */
public abstract class TreeViewBase extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JTree tree = new JTree(new DefaultTreeModel(null));

    protected TreeViewBase() {
        super(new BorderLayout());
        tree.setRootVisible(true);
        tree.setShowsRootHandles(true);
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    protected void setTreeModel(DefaultTreeModel model) {
        tree.setModel(model);
    }

    /**
     * Opens the rows of the tree down to the given depth below the root.
     */
    public void expandLevels(int depth) {
        for (int level = 0; level < depth; level++) {
            // rows grow as they open, so the count is read again on each pass
            for (int row = tree.getRowCount() - 1; row >= 0; row--) {
                if (tree.getPathForRow(row).getPathCount() <= level + 1) {
                    tree.expandRow(row);
                }
            }
        }
    }
}
