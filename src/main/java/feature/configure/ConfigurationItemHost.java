package feature.configure;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * What the configuration tree shows beside itself for the selected node: a panel of actions and
 * the same actions as a popup menu, both refreshed when the selection changes.
 */
public interface ConfigurationItemHost {

    JPanel asPanel();

    JPopupMenu getPopupMenu();

    void refresh(ConfigurationNode node, JTree tree, DefaultTreeModel treeModel);
}
