/*
 * Tree action that removes the selected folder node and then selects the parent of that node. When
 * flagA is nonzero, only empty folders (leaves) enable it.
 */
package feature.configure;

import java.awt.event.ActionEvent;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import trader.common.IconCatalog;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class RemoveNodeAction extends ConfigurationTreeAction {
    public RemoveNodeAction() {
        // The no-argument form uses REMOVE for both the name and the tooltip.
        this(TagType.REMOVE);
    }

    public RemoveNodeAction(TagDescription nameTag) {
        super(TagType.REMOVE, nameTag, IconCatalog.REMOVE_ICON);
    }

    @Override
    protected boolean isEnabledFor(ConfigurationNode node) {
        int s = ConfigurationRegistry.flagA();
        boolean enabled = node.isFolder();
        if (s != 0) {
            if (!enabled) {
                return false;
            }
            enabled = node.isLeaf();
        }

        return enabled;
    }

    @Override
    protected boolean isVisibleFor(ConfigurationNode node) {
        return true;
    }

    @Override
    public void performAction(ActionEvent e) {
        int s = ConfigurationRegistry.flagB();
        ConfigurationNode node = (ConfigurationNode) this.getTree().getLastSelectedPathComponent();
        if (s == 0) {
            if (node == null) {
                return;
            }
        }
        boolean isFolder = node.isFolder();
        if (s == 0) {
            if (!isFolder) {
                return;
            }
            // Any cell edit in progress is stopped before the node leaves the model.
            this.getTree().stopEditing();
        }
        // The parent path is taken before removal, because afterwards the selection path points at
        // a node that is no longer in the model.
        TreePath previousSelection = this.getTree().getSelectionPath().getParentPath();
        this.getTreeModel().removeNodeFromParent((MutableTreeNode) node);
        this.getTree().setSelectionPath(previousSelection);
    }
}
