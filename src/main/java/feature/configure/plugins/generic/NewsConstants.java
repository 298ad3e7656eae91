package feature.configure.plugins.generic;

import feature.configure.ConfigEditor;
import feature.configure.ConfigException;
import feature.configure.ConfigurationNode;
import feature.configure.panels.generic.ConfigContainerPanel;
import feature.configure.panels.generic.ConfigPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Framework;

import ji18n.Language;

import trader.common.IconSource;

/**
 * A node of the settings tree (a configuration plugin): it has a key, a title, the application
 * mode it needs, its child nodes, and the page that edits its settings. The page is either set
 * by the subclass or stacked from the panels it adds; commit applies the page, save commits the
 * loaded pages of the whole subtree.
 */
public abstract class NewsConstants extends feature.configure.ConfigurePlugin implements ConfigurationNode {

    /** Node names that callers look nodes up by. */
    public static final String GENERIC_PLUGINS = "Generic_Plugins";
    public static final String SETTINGS_NODE = "Settings_Node";
    public static final String SETTINGS_PAGE = "Settings";
    public static final String PARENT_NODE = "Option_Exercise";
    public static final String DEFAULT_SETTING = "Default_Setting";
    public static final String SOURCE = "Calendar_Source";
    public static final String PRESETS = "Presets";
    public static final String ORDER_TICKET = "Order_Ticket";
    public static final String BLOTTER_SETTINGS = "Blotter_Settings";

    /** Tag names of the section nodes. */
    public static final String ANALYST_ACTIONS_TAG = "Analyst_Actions";
    public static final String CROSS_ENTRY_TAG = "Cross_Entry";
    public static final String DAILY_LINEUP_TAG = "Daily_Lineup";
    public static final String EVENT_CALENDARS_TAG = "Event_Calendars";
    public static final String FX_MATRIX_TAG = "Fx_Matrix";
    public static final String MOSAIC_SCANNER_TAG = "Mosaic_Scanner";
    public static final String TOOLBOX_TAG = "Toolbox";
    public static final String TRADERS_JOURNAL_TAG = "Traders_Journal";
    public static final String ACTIVITY_MONITOR_TAG = "Activity_Monitor";
    public static final String ACTIVITY_LAYOUT_TAG = "Activity_Layout";
    public static final String ACTIVITY_DESCRIPTION = "Activity_Monitor_Desc";
    public static final String FX_MATRIX_DESCRIPTION = "Fx_Matrix_Desc";
    public static final String LAYOUT_DESCRIPTION = "Layout_Desc";

    private final NewsConstants parent;
    private final String key;
    private final ApplicationMode mode;
    private final List<ConfigurationNode> children = new ArrayList<ConfigurationNode>();
    private final List<ConfigPanel> panels = new ArrayList<ConfigPanel>();
    private final ConfigEditor editor;
    private String title;
    private String tagLabel;
    private ConfigPanel panel;
    private boolean panelsCreated;
    private boolean initialized;
    private boolean active;
    private boolean inFilter;

    protected NewsConstants(NewsConstants parent, ApplicationMode mode) {
        this(parent, null, mode);
    }

    protected NewsConstants(NewsConstants parent, String key, ApplicationMode mode) {
        super(null);
        this.parent = parent;
        this.key = key;
        this.mode = mode;
        // the top node owns the editor that the whole tree opens its pages with
        this.editor = parent == null ? new ConfigEditor() : null;
    }

    /** The name of the node, also its key when the constructor was given none. */
    public abstract String tagName();

    public String description() {
        return null;
    }

    public IconSource icon(JTree tree, boolean selected) {
        return null;
    }

    /** Children are kept ordered by this value; equal values keep the order they were added in. */
    public int getSortOrder() {
        return Integer.MAX_VALUE;
    }

    protected static ClientApp context() {
        return ClientApp.getInstance();
    }

    protected static ClientApp config() {
        return ClientApp.getInstance();
    }

    protected Framework framework() {
        return new Framework(new AppContext(context().lookup(belvalio.Settings.class), new AppContext.Features()));
    }

    public ApplicationMode getMode() {
        return mode;
    }

    /** The application mode that this node's settings apply in. */
    @Override
    public ApplicationMode requiredMode() {
        return mode;
    }

    // ------------------------------------------------------------------ tree

    public void addChild(ConfigurationNode child) {
        children.add(child);
        // stable sort: nodes without an order stay in the order they were added
        Collections.sort(children, (a, b) -> Integer.compare(sortOrderOf(a), sortOrderOf(b)));
    }

    /** Puts the child at the index, ahead of the order that addChild keeps. */
    public void addChild(int index, ConfigurationNode child) {
        children.add(index, child);
    }

    private static int sortOrderOf(ConfigurationNode node) {
        return node instanceof NewsConstants ? ((NewsConstants) node).getSortOrder() : Integer.MAX_VALUE;
    }

    /** The child whose key, tag name or title is the name; null when there is none. */
    public ConfigurationNode findChild(String name) {
        for (ConfigurationNode child : children) {
            if (name.equals(child.getKey()) || name.equals(child.getTitle())
                    || (child instanceof NewsConstants && name.equals(((NewsConstants) child).tagName()))) {
                return child;
            }
        }
        return null;
    }

    @Override
    public TreeNode getChildAt(int childIndex) {
        return children.get(childIndex);
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public TreeNode getParent() {
        return parent;
    }

    @Override
    public int getIndex(TreeNode node) {
        return children.indexOf(node);
    }

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public boolean isLeaf() {
        return children.isEmpty();
    }

    @Override
    public Enumeration<? extends TreeNode> children() {
        return Collections.enumeration(new ArrayList<TreeNode>(children));
    }

    // ------------------------------------------------------------------ node

    /** A node is the plugin of its own page. */
    @Override
    public ConfigurationNode getDescriptor() {
        return this;
    }

    @Override
    public String getKey() {
        return key != null ? key : tagName();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTagLabel(String tagLabel) {
        this.tagLabel = tagLabel;
    }

    /** The title set by the subclass, else the label of its tag, else its translated tag name. */
    @Override
    public String getTitle() {
        if (title != null) {
            return title;
        }
        return tagLabel != null ? tagLabel : Language.translate(tagName());
    }

    @Override
    public String getDescription() {
        return description();
    }

    @Override
    public String getToolTip() {
        String description = description();
        return description != null ? Language.translate(description) : getTitle();
    }

    @Override
    public ConfigEditor getEditor() {
        return parent != null ? parent.getEditor() : editor;
    }

    @Override
    public boolean isFolder() {
        return !children.isEmpty();
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /** The keys from the top node down to this one, joined with '#'. */
    @Override
    public String getPath() {
        return parent == null ? getKey() : parent.getPath() + "#" + getKey();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void inFilter(boolean inFilter) {
        this.inFilter = inFilter;
    }

    @Override
    public boolean inFilter() {
        return inFilter;
    }

    @Override
    public String toString() {
        return getTitle();
    }

    /** Opens this node's page in the tree's editor. */
    public void activate() {
        getEditor().open(this);
    }

    // ------------------------------------------------------------------ page

    public void setPanel(ConfigPanel panel) {
        this.panel = panel;
    }

    /** Adds a panel to the stacked page of this node. */
    public void addPanel(ConfigPanel added) {
        panels.add(added);
        if (panel instanceof ConfigContainerPanel && panels.size() > 1) {
            // the stacked page already exists: rebuild it with the new panel
            panel = null;
        }
    }

    public boolean isPanelsCreated() {
        return panelsCreated;
    }

    public void setPanelsCreated(boolean panelsCreated) {
        this.panelsCreated = panelsCreated;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /** True once the page of this node was loaded for editing. */
    public boolean isLoaded() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The page set by the subclass; without one, the added panels: a single panel is the page,
     * several are stacked top to bottom. Null for a node without a page.
     */
    public ConfigPanel createPanel() {
        if (panel == null && !panels.isEmpty()) {
            if (panels.size() == 1) {
                panel = panels.get(0);
            } else {
                ConfigContainerPanel stack = new ConfigContainerPanel();
                stack.setLayout(new BoxLayout(stack, BoxLayout.Y_AXIS));
                for (ConfigPanel p : panels) {
                    stack.add(p);
                    stack.applyConfigTo(p);
                }
                panel = stack;
            }
        }
        if (panel != null) {
            panel.setConfig(this);
        }
        return panel;
    }

    @Override
    public ConfigPanel getPanel() {
        ConfigPanel page = createPanel();
        if (page != null) {
            active = true;
        }
        return page;
    }

    /** Applies the values of this node's page, if it was loaded. */
    public void commit(boolean okPressed) throws ConfigException {
        if (active && panel != null) {
            panel.applyValue(okPressed);
        }
    }

    /**
     * Commits this node and then its children. In cleanup mode the pages are let go afterwards,
     * so the next edit loads them anew.
     */
    public void save(boolean cleanupMode) throws ConfigException {
        commit(true);
        for (ConfigurationNode child : children) {
            if (child instanceof NewsConstants) {
                ((NewsConstants) child).save(cleanupMode);
            }
        }
        if (cleanupMode && panel != null) {
            panel.onDetach();
            active = false;
            panelsCreated = false;
            if (!panels.isEmpty()) {
                panels.clear();
                panel = null;
            }
        }
    }
}
