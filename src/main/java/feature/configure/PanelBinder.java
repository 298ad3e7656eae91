package feature.configure;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Refreshes the action panel after one of its actions changed the tree, so the buttons follow
 * the new state of the node.
 */
class PanelBinder implements ConfigTreeListener {
    final ConfigPanel owner;

    PanelBinder(ConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void update(ConfigurationNode node, JTree tree, DefaultTreeModel treeModel) {
        this.owner.refresh(node, tree, treeModel);
    }
}
