package feature.configure;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;

/**
 * The application's registry of configuration trees: finds a node by its key or path and opens
 * it with the editor. It also holds the branch selectors that the configuration classes read
 * before each step (A and mode select the normal path when non-zero, B and state when zero).
 */
public class ConfigurationRegistry implements Configuration {

    private static final int BRANCH_A = 1;
    private static final int BRANCH_B = 0;
    private static final int MODE = 1;
    private static final int STATE = 0;
    private static volatile int used;

    private final List<ConfigurationNode> roots = new ArrayList<ConfigurationNode>();
    private final ConfigEditor editor = new ConfigEditor();
    private boolean mainRegistered;

    public static int flagA() {
        return BRANCH_A;
    }

    public static int flagB() {
        return BRANCH_B;
    }

    public static int modeFlag() {
        return MODE;
    }

    public static int stateFlag() {
        return STATE;
    }

    /** Records the step counter of a finished paint. */
    public static void markUsed(int step) {
        used = step;
    }

    public static ClientApp app() {
        return ClientApp.getInstance();
    }

    /** Adds the top node of a configuration tree. */
    public synchronized void register(ConfigurationNode root) {
        if (!roots.contains(root)) {
            roots.add(root);
        }
    }

    /**
     * The first node, depth first through the registered trees, whose key or path is the name;
     * null when there is none.
     */
    /** The user's settings, which the pages edit. */
    public belvalio.Settings getSettings() {
        return app().getSettings();
    }

    /** The node of the name: find under the name the settings pages use. */
    public ConfigurationNode findPlugin(String name) {
        return find(name);
    }

    public synchronized ConfigurationNode find(String name) {
        if (name == null) {
            return null;
        }
        registerMain();
        for (ConfigurationNode root : roots) {
            ConfigurationNode found = find(root, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Registers the application's settings tree (MainConfiguration) on the first lookup. */
    private void registerMain() {
        if (!mainRegistered) {
            mainRegistered = true;
            register(new MainConfiguration());
        }
    }

    private static ConfigurationNode find(ConfigurationNode node, String name) {
        if (name.equals(node.getKey()) || name.equals(node.getPath())) {
            return node;
        }
        for (Enumeration<? extends TreeNode> e = node.children(); e.hasMoreElements();) {
            TreeNode child = e.nextElement();
            if (child instanceof ConfigurationNode) {
                ConfigurationNode found = find((ConfigurationNode) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The path of the node named key under the section node, or of the section itself when key
     * is empty; null when either is not registered.
     */
    public String lookup(String section, String key) {
        ConfigurationNode node = find(section);
        if (node != null && key != null && !key.isEmpty()) {
            ConfigurationNode child = find(node, key);
            node = child;
        }
        return node == null ? null : node.getPath();
    }

    /** Opens the node with the given key or path in the editor, over the application's main window. */
    public void openNode(String path, java.awt.Component owner) {
        editor.open(find(path));
    }

    @Override
    public void open(String name, java.awt.Component owner) {
        openNode(name, owner);
    }

    /** Opens the node with the given key or path, then runs the callback once its page is open. */
    public void open(String name, Runnable onOpen) {
        openNode(name, null);
        if (onOpen != null) {
            onOpen.run();
        }
    }

    /**
     * Opens the node with the given key or path over the owner, as openNode does, and returns its
     * page; null when the node is not registered.
     */
    public java.awt.Container lookup(String path, java.awt.Component owner) {
        ConfigurationNode node = find(path);
        if (node == null) {
            return null;
        }
        openNode(path, owner);
        return node.getPanel();
    }

    /**
     * Opens the configuration of the section's node named key, and within it the node named
     * panelName where there is one, over the owner.
     */
    public void showConfiguration(java.awt.Component owner, String section, String key, String panelName) {
        String path = lookup(section, key);
        ConfigurationNode node = find(path);
        ConfigurationNode panel = node == null || panelName == null ? null : find(node, panelName);
        openNode(panel != null ? panel.getPath() : path, owner);
    }

    /**
     * Opens the page named by page over the owner, at its node named section where it has one.
     */
    public void open(String page, String section, java.awt.Component owner) {
        ConfigurationNode node = find(page);
        ConfigurationNode child = node == null || section == null ? null : find(node, section);
        openNode(child != null ? child.getPath() : page, owner);
    }

    /** The node whose key or path is the name, as find; null when there is none. */
    public ConfigurationNode findNode(String name) {
        return find(name);
    }

    /**
     * Opens the node's page in the editor over the owner, or the page of its node named panelName
     * where one is given and found. The editor keeps one page open, modeless: the other settings
     * of the call do not change how it shows; NONE only shows the page.
     */
    public void openConfiguration(ConfigurationNode node, java.awt.Component owner, boolean show,
            ConfigurationCommand command, String panelName) {
        ConfigurationNode panel = node == null || panelName == null ? null : find(node, panelName);
        if (show) {
            editor.open(panel != null ? panel : node);
        }
    }

    /** The configuration dialog over the dialog (see ConfigEditor.wrapper). */
    public javax.swing.JDialog wrapperOf(javax.swing.JDialog dialog) {
        return wrapperOfWindow(dialog);
    }

    /** The configuration dialog over the window, with the application's settings tree when none is open. */
    public synchronized javax.swing.JDialog wrapperOfWindow(java.awt.Window window) {
        registerMain();
        ConfigurationNode main = roots.get(0);
        for (ConfigurationNode root : roots) {
            if (root instanceof MainConfiguration) {
                main = root;
                break;
            }
        }
        return editor.wrapper(window, main);
    }

    public ConfigEditor getEditor() {
        return editor;
    }

    /**
     * A menu action, titled name, that opens the page at its node named section (as open does);
     * it is shown only in the given mode.
     */
    public trader.action.MenuAction createAction(String page, String section, String name, jclient.ApplicationMode mode) {
        return new OpenConfigurationAction(this, page, section, name, mode);
    }

    /**
     * Registers the settings trees that the session holds (the order presets tree, once loaded);
     * a tree already registered stays once.
     */
    public void initialize() {
        ClientApp app = app();
        belvalio.OrderDefaultSet presets = app == null ? null : app.getOrderDefaultSet();
        if (presets != null && presets.getOrderDefaultRoot() != null) {
            register(presets.getOrderDefaultRoot());
        }
    }

    /** The first node, depth first, whose key is the given one; null when there is none. */
    public synchronized ConfigurationNode findByKey(String key) {
        return findMatching(key, true);
    }

    /** The first node, depth first, whose title is the given name; null when there is none. */
    public synchronized ConfigurationNode findByName(String name) {
        return findMatching(name, false);
    }

    private ConfigurationNode findMatching(String value, boolean byKey) {
        if (value == null) {
            return null;
        }
        registerMain();
        java.util.Deque<ConfigurationNode> pending = new java.util.ArrayDeque<ConfigurationNode>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            pending.push(roots.get(i));
        }
        while (!pending.isEmpty()) {
            ConfigurationNode node = pending.pop();
            if (value.equals(byKey ? node.getKey() : node.getTitle())) {
                return node;
            }
            for (int i = node.getChildCount() - 1; i >= 0; i--) {
                if (node.getChildAt(i) instanceof ConfigurationNode) {
                    pending.push((ConfigurationNode) node.getChildAt(i));
                }
            }
        }
        return null;
    }

    /** Opens the node's page in the editor over the owner; the editor is modeless whatever modal asks. */
    public void open(ConfigurationNode node, java.awt.Component owner, boolean modal) {
        editor.open(node);
    }

    /**
     * Opens the node's page, or that of its node named panelName where one is given and found, as
     * open(node, owner, modal) does; NONE only shows the page.
     */
    public void open(ConfigurationNode node, java.awt.Component owner, boolean modal,
            ConfigurationCommand command, String panelName) {
        ConfigurationNode panel = node == null || panelName == null ? null : find(node, panelName);
        editor.open(panel != null ? panel : node);
    }

    /** The configuration dialog's content: the tree and the page shown; null before a page was opened. */
    public ConfigurationPanel getDialog() {
        return editor.getPanel();
    }

    /** The editor that shows the open page. */
    public ConfigEditor dialog() {
        return editor;
    }

    /** The page whose node has the name (its title, else its key); null when there is none. */
    public ConfigurePlugin getPlugin(String name) {
        ConfigurationNode node = findByName(name);
        if (node == null) {
            node = findByKey(name);
        }
        return node == null ? null : new ConfigurePlugin(node);
    }

    /** What reloads the pages the editor shows. */
    public PluginFactory getFactory() {
        return new PluginFactory(editor);
    }

    // (chart2) what the new-page dialog (veldaren.newpage.NewPagePanel) asks of the configurator

    /** The named pages of the session, in the order they were registered. */
    private final List<jclient.PositionModel> pages = new java.util.concurrent.CopyOnWriteArrayList<jclient.PositionModel>();

    public void registerPage(jclient.PositionModel page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    public void unregisterPage(jclient.PositionModel page) {
        pages.remove(page);
    }

    /** The index of the page of the name (ignoring case), the page at skip aside; -1 when there is none. */
    public int indexOf(String name, int skip) {
        for (int i = 0; i < pages.size(); i++) {
            if (i != skip && name != null && name.equalsIgnoreCase(pages.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    public jclient.PositionModel getPosition(int index) {
        return pages.get(index);
    }

    /** Closes the dialog without applying its pages, so that the next open starts anew. */
    public void reset() {
        editor.hide();
    }

    /** Opens the node with the given key or path over the owner; NEW_LAYOUT or NONE as openConfiguration takes them. */
    public void open(String name, java.awt.Component owner, ConfigurationCommand command) {
        openConfiguration(find(name), owner, true, command, null);
    }

    /** Closes the dialog that shows the node with the given key or path. */
    public void close(String name, java.awt.Component owner) {
        if (editor.getPanel() != null && find(name) != null) {
            editor.hide();
        }
    }

    /** The action that opens the layouts page (OtherLayouts) at the layout of the page being edited. */
    public javax.swing.Action createAction(final java.util.function.Supplier<String> layoutName) {
        return new javax.swing.AbstractAction(ji18n.Language.get("Configure")) {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                open("OtherLayouts", layoutName.get(), ClientApp.getMainFrame());
            }
        };
    }

    /**
     * Opens the columns page of the layout of the tab's table, with the list of the key (the
     * market data row or the order columns) shown; once applied, the table of the book's page on
     * show takes the columns.
     */
    public void openLayoutPage(trader.tab.TabEvent event, jcolumn.Layout layout, String key) {
        feature.configure.plugins.custom.panel.LayoutConfigPanel node = feature.configure.plugins.custom.panel.LayoutConfigPanel.create(null, layout);
        node.setLabel(event.getSubtitle() != null ? event.getSubtitle() : layout.getName());
        feature.configure.panels.custom.monitored_panels.ColumnsPanelHolder page = new feature.configure.panels.custom.monitored_panels.ColumnsPanelHolder(new feature.configure.data_holders.layout.LayoutConfigPanel(layout, () -> {
            jclient.PositionModel shown = event.getActiveTab() == null ? null : event.getActiveTab().getPage();
            if (shown != null) {
                shown.fireTableStructureChanged();
            }
        }));
        page.selectPanel(key);
        node.setPanel(page);
        node.setPanelsCreated(true);
        editor.open(node);
    }
}
