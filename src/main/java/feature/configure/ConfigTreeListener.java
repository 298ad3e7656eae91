package feature.configure;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Told after a tree action ran, with the node, tree and model that the action worked on.
 */
public interface ConfigTreeListener {

    void update(ConfigurationNode node, JTree tree, DefaultTreeModel treeModel);
}
