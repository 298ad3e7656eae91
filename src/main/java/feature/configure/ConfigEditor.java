package feature.configure;

import feature.configure.panels.generic.ConfigPanel;

import jclient.ClientApp;

import jutils.Log;

/**
 * Opens a configuration node for editing in the configuration dialog (ConfigWindow): the tree of
 * the node's top node, with the node's page shown. The dialog applies the pages when the user
 * presses OK; a value a page rejects keeps it open and tells the user why.
 */
public class ConfigEditor {

    private ConfigurationPanel panel;

    /**
     * Shows the page of the node; a dialog already open over another tree is closed without
     * applying its pages.
     */
    public void open(ConfigurationNode node) {
        // a node without a page of its own (the root) shows its first child's
        while (node != null && node.getPanel() == null && node.getChildCount() > 0 && node.getChildAt(0) instanceof ConfigurationNode) {
            node = (ConfigurationNode) node.getChildAt(0);
        }
        ConfigPanel page = node == null ? null : node.getPanel();
        if (page == null) {
            Log.warn("No configuration page for " + (node == null ? null : node.getPath()));
            return;
        }
        ConfigurationNode root = node;
        while (root.getParent() instanceof ConfigurationNode) {
            root = (ConfigurationNode) root.getParent();
        }
        if (panel != null && panel.getRoot() != root) {
            hide();
            panel = null;
        }
        if (panel == null) {
            panel = new ConfigurationPanel(root);
        }
        ConfigWindow window = ConfigurationPanel.getWindow(panel);
        if (window == null) {
            window = new ConfigWindow(panel, ClientApp.getInstance(), ClientApp.getMainFrame());
            ConfigurationPanel.setWindow(panel, window);
            if (window.getX() == 0 && window.getY() == 0) {
                // no stored place: over the middle of the owner
                window.setLocationRelativeTo(window.getOwner());
            }
        }
        // the open dialog hears which node to show
        ClientApp.getInstance().getNotifier().publish(ConfigurationPanel.getSubscriptionTopic(), node);
        window.setVisible(true);
    }

    /**
     * The configuration dialog, made over the owner (a dialog, else a frame, else the main window)
     * with the tree of root when none is open yet.
     */
    public ConfigWindow wrapper(java.awt.Window owner, ConfigurationNode root) {
        if (panel == null) {
            panel = new ConfigurationPanel(root);
        }
        ConfigWindow window = ConfigurationPanel.getWindow(panel);
        if (window == null) {
            window = owner instanceof javax.swing.JDialog
                ? new ConfigWindow(panel, ClientApp.getInstance(), (javax.swing.JDialog) owner)
                : new ConfigWindow(panel, ClientApp.getInstance(), owner instanceof javax.swing.JFrame ? (javax.swing.JFrame) owner : ClientApp.getMainFrame());
            ConfigurationPanel.setWindow(panel, window);
        }
        return window;
    }

    /** The content of the dialog, the tree and its page; null before a page was opened. */
    public ConfigurationPanel getPanel() {
        return panel;
    }

    /** The page of the node open now; null when none is open. */
    public ConfigPanel currentPanel() {
        ConfigurationPanel open = panel;
        return open == null || ConfigurationPanel.getWindow(open) == null ? null : open.getSelectedPanel();
    }

    /** Closes the dialog without applying the pages. */
    public void hide() {
        ConfigWindow window = panel == null ? null : ConfigurationPanel.getWindow(panel);
        if (window != null) {
            window.close();
        }
    }
}
