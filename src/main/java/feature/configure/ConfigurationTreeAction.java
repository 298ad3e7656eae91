/*
 * Base for actions that work on the selected node of the configuration tree. update receives the
 * node, tree and model, stores them for the getters and sets enabled and visible through the hooks
 * of the subclass. execute then runs performAction and passes the same stored state to every
 * registered ConfigTreeListener. update must therefore have run before execute, or getTree and
 * getTreeModel return null. The factories build AddOrderAction and RemoveNodeAction.
 */
package feature.configure;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import jclient.ClientApp;
import jtoolbar.ToolbarButtonBuilder;
import trader.action.TreeAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

public abstract class ConfigurationTreeAction extends TreeAction {
    private JTree tree;
    private DefaultTreeModel treeModel;
    private final TagDescription nameTag;
    private final TagDescription tooltipTag;
    private ConfigurationNode selectedNode;
    private ToolbarButtonBuilder toolbarButton;
    /**
     * Listeners are held without duplicates in a synchronized set, and the order in which they are
     * notified is not defined.
     */
    private final Set<ConfigTreeListener> listeners = Collections.synchronizedSet(new HashSet<>());

    protected abstract boolean isVisibleFor(ConfigurationNode node);

    protected abstract boolean isEnabledFor(ConfigurationNode node);

    public abstract void performAction(ActionEvent event);

    protected JTree getTree() {
        return this.tree;
    }

    protected DefaultTreeModel getTreeModel() {
        return this.treeModel;
    }

    protected ConfigurationNode getSelectedNode() {
        return this.selectedNode;
    }

    public String getName() {
        return this.nameTag.getText();
    }

    /** True while the last update found the action visible for the selected node. */
    public boolean isShown() {
        return this.isVisible();
    }

    protected static ClientApp getClient() {
        return ClientApp.instance();
    }

    protected ClientApp app() {
        return getClient();
    }

    public ConfigurationTreeAction(TagDescription name, TagDescription tooltip, IconSource icon) {
        super(name, icon);
        this.nameTag = name;
        this.tooltipTag = tooltip;
    }

    /**
     * A null node disables the action, but isVisibleFor is still called with null, so subclasses
     * must accept it. The return value is true only when the action is enabled and, with flagA
     * nonzero, checkAvailability also passes.
     */
    public boolean update(ConfigurationNode node, JTree tree, DefaultTreeModel model) {
        boolean enabled;
        this.selectedNode = node;
        this.tree = tree;
        int s = ConfigurationRegistry.flagA();
        this.treeModel = model;
        if (node != null) {
            enabled = this.isEnabledFor(node);
        } else {
            enabled = false;
        }

        this.setEnabled(enabled);
        this.setVisible(this.isVisibleFor(node));
        boolean hasPermission = this.isEnabled();
        if (s != 0) {
            if (!hasPermission) {
                return false;
            }
            hasPermission = this.checkAvailability();
        }
        return hasPermission;
    }

    @Override
    public JMenuItem createMenuItem() {
        return this.createItem(true);
    }

    @Override
    public ToolbarButtonBuilder getToolbarButton() {
        int s = ConfigurationRegistry.flagA();
        ToolbarButtonBuilder result = this.toolbarButton;
        if (s != 0) {
            // The button is built once and then reused. Its margins are removed, its font is
            // scaled to 80% (a 15 pt font becomes 12 pt) and it gets the tooltip text.
            if (result == null) {
                this.toolbarButton = super.getToolbarButton();
                Font f = this.toolbarButton.getButton().getFont();
                this.toolbarButton.getButton().setMargin(new Insets(0, 0, 0, 0));
                this.toolbarButton.getButton().setFont(f.deriveFont(f.getSize2D() * 0.8F));
                this.toolbarButton.getButton().setToolTipText(this.tooltipTag.getTooltip());
            }
            result = this.toolbarButton;
        }
        return result;
    }

    @Override
    public final void execute(ActionEvent e) {
        this.performAction(e);
        // Listeners run after the action, so they see the tree as the action left it.
        this.notifyListeners();
    }

    private void notifyListeners() {
        // Listeners are notified from an array snapshot, so listeners added during notification do
        // not disturb the loop.
        ConfigTreeListener[] snapshot = this.listeners.toArray(new ConfigTreeListener[0]);
        int s = ConfigurationRegistry.flagB();
        int count = snapshot.length;
        int index = 0;

        while (index < count) {
            ConfigTreeListener l = snapshot[index];
            l.update(this.selectedNode, this.tree, this.treeModel);
            ++index;
            if (s != 0) {
                break;
            }
        }

    }

    public void addListener(ConfigTreeListener l) {
        this.listeners.add(l);
    }

    public static ConfigurationTreeAction createRootAction(TagDescription tag) {
        // The tag passed in becomes the tooltip of the RemoveNodeAction, while its name stays
        // TagType.REMOVE.
        return new RemoveNodeAction(tag);
    }

    public static ConfigurationTreeAction createAction(TagDescription actionNameTag, TagDescription actionTooltipTag) {
        return new AddOrderAction(actionNameTag, actionTooltipTag);
    }
}
