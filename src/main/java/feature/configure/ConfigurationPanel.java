package feature.configure;

import feature.configure.panels.generic.ConfigPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.UIResource;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import jclient.ClientApp;
import jclient.Notifier;

import jutils.Log;

import pelbetec.selection.SelectionContext;

import trader.common.tag.TagType;

import veldaren.PanelComponent;

/**
 * The content of the configuration dialog: the settings tree on the left, the page of the
 * selected node on the right, and the OK, Apply and Cancel buttons. OK (also the Enter key of
 * the dialog) applies the pages opened since the dialog was shown and closes it. The panel hears
 * on its topic which node to show.
 */
public class ConfigurationPanel extends JPanel {

    private static final String TOPIC = "Configuration";
    private static final Dimension DEFAULT_SIZE = new Dimension(760, 520);

    private final ConfigurationNode root;
    private final JTree tree;
    private final JPanel pageHolder = new JPanel(new BorderLayout());
    private final JSplitPane split;
    private final JButton closeButton;
    /** The nodes whose pages were opened since the dialog was shown: OK and Apply apply them. */
    private final List<ConfigurationNode> nodeList = new ArrayList<ConfigurationNode>();
    private final Navigator navigator = new Navigator();
    private final Settings settings = new Settings();
    private final Notifier.Subscriber subscriber = (topic, value) -> onNotice(value);
    private ConfigWindow window;
    private ConfigurationNode selected;

    public ConfigurationPanel(ConfigurationNode root) {
        super(new BorderLayout());
        this.root = root;
        tree = new JTree(new DefaultTreeModel(root));
        JPanel treePanel = new JPanel(new BorderLayout());
        treePanel.add(new JScrollPane(tree), BorderLayout.CENTER);
        if (root instanceof feature.configure.plugins.custom.PresetTreeNode) {
            // the presets' actions (add, remove, show, reset...) above the tree and as its popup, for the selected preset
            ConfigurationItemHost actions = new feature.configure.panels.OptionTraderConfigPanel();
            treePanel.add(actions.asPanel(), BorderLayout.NORTH);
            tree.setComponentPopupMenu(actions.getPopupMenu());
            tree.addTreeSelectionListener(e -> actions.refresh((ConfigurationNode) e.getPath().getLastPathComponent(), tree, (DefaultTreeModel) tree.getModel()));
        }
        split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, new JScrollPane(pageHolder));
        split.setDividerLocation(200);
        add(split, BorderLayout.CENTER);

        closeButton = new JButton(new AbstractAction(TagType.OK.getText()) {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (apply()) {
                    closeWindow();
                }
            }
        });
        JButton applyButton = new JButton(TagType.APPLY.getText());
        applyButton.addActionListener(e -> apply());
        JButton cancelButton = new JButton(TagType.CANCEL.getText());
        cancelButton.addActionListener(e -> closeWindow());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(closeButton);
        buttons.add(applyButton);
        buttons.add(cancelButton);
        add(buttons, BorderLayout.SOUTH);
    }

    public ConfigurationNode getRoot() {
        return root;
    }

    /** The node whose page is shown; null before one is selected. */
    public ConfigurationNode getSelectedNode() {
        return selected;
    }

    /** The page shown; null when none is. */
    public ConfigPanel getSelectedPanel() {
        return selected == null ? null : selected.getPanel();
    }

    /** A node of this panel's tree that is published on its topic is selected. */
    private void onNotice(Object value) {
        if (value instanceof ConfigurationNode && pathOf((ConfigurationNode) value).getPathComponent(0) == root) {
            select((ConfigurationNode) value);
        }
    }

    /** Selects the node in the tree, which shows its page. */
    public void select(ConfigurationNode node) {
        TreePath path = pathOf(node);
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
        if (!navigator.active) {
            show(node);
        }
    }

    private void show(ConfigurationNode node) {
        ConfigPanel page = node == null ? null : node.getPanel();
        pageHolder.removeAll();
        selected = node;
        if (page != null) {
            restyle(page);
            page.setConfig(node);
            page.onActivated(!nodeList.contains(node));
            if (!nodeList.contains(node)) {
                nodeList.add(node);
            }
            pageHolder.add(page, BorderLayout.CENTER);
        }
        if (window != null && node != null) {
            window.setTitle(node.getTitle());
        }
        pageHolder.revalidate();
        pageHolder.repaint();
    }

    /** Applies the opened pages; a page that rejects its value is shown with the reason. */
    private boolean apply() {
        for (ConfigurationNode node : new ArrayList<ConfigurationNode>(nodeList)) {
            try {
                if (node instanceof feature.configure.plugins.generic.NewsConstants) {
                    // the node applies its page, and what it applies besides (DateFormatsPlugin.commit)
                    ((feature.configure.plugins.generic.NewsConstants) node).commit(true);
                } else {
                    node.getPanel().applyValue(true);
                }
            } catch (ConfigException ex) {
                select(node);
                Log.showError(this, ex.getMessage());
                return false;
            }
        }
        return true;
    }

    private void closeWindow() {
        if (window != null) {
            window.close();
        }
    }

    /** The row of the node in the tree, where a search points the user to it. */
    public PanelComponent findComponent(ConfigurationNode node) {
        Rectangle bounds = tree.getPathBounds(pathOf(node));
        return bounds == null ? new PanelComponent(tree) : new PanelComponent(tree, bounds);
    }

    private static TreePath pathOf(ConfigurationNode node) {
        List<TreeNode> nodes = new ArrayList<TreeNode>();
        for (TreeNode n = node; n != null; n = n.getParent()) {
            nodes.add(0, n);
        }
        return new TreePath(nodes.toArray());
    }

    /** The settings key of the dialog's window. */
    static String getWindowKey(ClientApp application) {
        return TOPIC;
    }

    static Dimension getDefaultSize() {
        return new Dimension(DEFAULT_SIZE);
    }

    /** The configuration selects no instruments for the hotkeys pressed in it. */
    static SelectionContext getSelectionContext() {
        return SelectionContext.DEFAULT;
    }

    static String getSubscriptionTopic() {
        return TOPIC;
    }

    static Notifier.Subscriber getSubscriber(ConfigurationPanel panel) {
        return panel.subscriber;
    }

    static JButton getCloseButton(ConfigurationPanel panel) {
        return panel.closeButton;
    }

    static List<ConfigurationNode> getNodeList(ConfigurationPanel panel) {
        return panel.nodeList;
    }

    static Navigator getNavigator(ConfigurationPanel panel) {
        return panel.navigator;
    }

    static Navigator getFocusTarget(ConfigurationPanel panel) {
        return panel.navigator;
    }

    static Settings getSettings(ConfigurationPanel panel) {
        return panel.settings;
    }

    static ConfigWindow getWindow(ConfigurationPanel panel) {
        return panel.window;
    }

    static void setWindow(ConfigurationPanel panel, ConfigWindow window) {
        panel.window = window;
    }

    /** Before the dialog shows: the panel takes the theme, the tree is read anew, and a page is shown (the first node's at first). */
    static void prepareForShow(ConfigurationPanel panel) {
        restyle(panel);
        ((DefaultTreeModel) panel.tree.getModel()).reload();
        ConfigurationNode node = panel.selected;
        if (node == null && panel.root.getChildCount() > 0 && panel.root.getChildAt(0) instanceof ConfigurationNode) {
            node = (ConfigurationNode) panel.root.getChildAt(0);
        }
        panel.select(node != null ? node : panel.root);
    }

    /** A kept panel or page is in no window while hidden: one still in another theme than the one chosen since takes it. */
    private static void restyle(JPanel part) {
        if (part.getBackground() instanceof UIResource && !part.getBackground().equals(UIManager.getColor("Panel.background"))) {
            SwingUtilities.updateComponentTreeUI(part);
        }
    }

    /** Shows the page of the node selected in the tree while it is active. */
    final class Navigator implements TreeSelectionListener {
        private boolean active;

        void setActive(boolean active) {
            if (active && !this.active) {
                tree.addTreeSelectionListener(this);
            } else if (!active) {
                tree.removeTreeSelectionListener(this);
            }
            this.active = active;
        }

        /** Stops following the tree; the dialog is gone. */
        void release() {
            setActive(false);
        }

        /** Gives the tree the focus. */
        void activate() {
            tree.requestFocusInWindow();
        }

        @Override
        public void valueChanged(TreeSelectionEvent e) {
            Object node = e.getPath().getLastPathComponent();
            if (node instanceof ConfigurationNode && node != selected) {
                show((ConfigurationNode) node);
            }
        }
    }

    /** What the panel keeps between dialogs: where the divider stands. */
    final class Settings {
        private int dividerLocation = -1;

        void applySettings() {
            if (dividerLocation > 0) {
                split.setDividerLocation(dividerLocation);
            }
        }

        void scrapeSettings() {
            dividerLocation = split.getDividerLocation();
        }
    }
}
