package feature.layoutlib;

import feature.layoutlib.json.LayoutJsonParser;
import feature.layoutlib.json.LayoutListRequest;
import feature.layoutlib.json.data.IDataSupplier;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

import belvalio.WindowConfiguration;

import feature.tabs.PredefinedDesktopTabsLoader;

import jclient.ClientApp;
import jclient.MainFrame;

import jfix.ActionHandler;

import ji18n.Language;

import jutils.Log;
import jutils.VersionInfo;
import jutils.async.AsyncCallback;

import mivalia.parser.XmlElement;

import trader.action.TraderAction;
import trader.common.tag.Tag;
import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

import twslaunch.veldaren.effect.FocusStyle;

/**
 * The layout library: lists the user's own layouts or the library's, by category and by a search
 * text, as cards; a card's details show the layout's preview and let the user add it.
 */
public class LayoutBrowser extends JPanel
{
    private static final long serialVersionUID = 1L;

    static final Color BACKGROUND_COLOR = new Color(38, 38, 38);
    static final Color CARD_BACKGROUND = new Color(52, 52, 52);
    /** A thumbnail of the library's (192 by 108) in its card's etched border */
    static final Dimension THUMBNAIL_SIZE = new Dimension(196, 112);
    private static final Color FIELD_COLOR = new Color(60, 60, 60);
    private static final Color ACTIVE_FIELD_COLOR = new Color(80, 80, 80);
    private static final Color HIGHLIGHT_COLOR = new Color(70, 70, 70);
    private static final Color ACCENT_COLOR = new Color(7, 101, 227);
    private static final Dimension PREVIEW_SIZE = new Dimension(400, 250);
    private static final String LIST_CARD = "list";
    private static final String DETAIL_CARD = "detail";

    private static final Logger LOG = LogManager.getLogger("feature.layoutlib.T");

    private static volatile String[] flags = new String[0];
    private static BrowserWindow browserWindow;

    private final AtomicBoolean updating = new AtomicBoolean();
    private final AtomicBoolean loading = new AtomicBoolean();
    /** Every layout of the current source, and the cards of those that pass category and search */
    private final List<LayoutEntry> entries = new ArrayList<>();
    private final List<LayoutCard> cards = new ArrayList<>();
    /** The library layouts' thumbnails (the list's images), by tag. */
    private final java.util.Map<String, javax.swing.ImageIcon> thumbnails = new java.util.concurrent.ConcurrentHashMap<>();
    private final Set<String> installedTags = new HashSet<>();
    private final DefaultListModel<String> categories = new DefaultListModel<>();
    private final JList<String> layoutList = new JList<>(categories);
    private final JPanel previewPanel = new JPanel(new GridLayout(0, 4, 18, 25));
    private final JPanel titleRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel filterRow = new JPanel(new BorderLayout());
    private final JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final Component spacer = Box.createHorizontalStrut(120);
    private final JPanel content = new JPanel(new CardLayout());
    private final JPanel detailHolder = new JPanel(new BorderLayout());
    /** The categories beside the card area (LayoutListPanel), which is made anew for each list shown. */
    private final JPanel listPage = new JPanel(new BorderLayout());
    private IDataSupplier.DataSupplierType supplierType = IDataSupplier.DataSupplierType.LOCAL;
    /** The user's own layouts shown in place of the library's, which stays the source: its toggle leads back. */
    private boolean localOnly;
    private String searchText;
    private LayoutInfo shownInfo;
    private LayoutEntry shownEntry;
    private LayoutMap shownMap;

    public LayoutBrowser() {
        super(new BorderLayout());
        setBackground(BACKGROUND_COLOR);
        JLabel title = new JLabel(Language.get("Layout_Library"));
        styleLabel(title, 6);
        titleRow.setOpaque(false);
        titleRow.add(title);
        filterRow.setOpaque(false);
        filterRow.add(new LayoutSearchField(this, Language.get("Search")), BorderLayout.CENTER);
        headerPanel.setOpaque(false);

        layoutList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        layoutList.setBackground(BACKGROUND_COLOR);
        layoutList.setCellRenderer(new LayoutListCellRenderer(this, layoutList));
        layoutList.addListSelectionListener(new SelectionListener(this));
        previewPanel.setBackground(BACKGROUND_COLOR);

        listPage.setOpaque(false);
        listPage.add(new JScrollPane(layoutList), BorderLayout.WEST);
        listPage.add(new LayoutListPanel(this, false), BorderLayout.CENTER);
        content.add(listPage, LIST_CARD);
        content.add(detailHolder, DETAIL_CARD);
        add(content, BorderLayout.CENTER);
    }

    // ---- shared look

    static Logger getLog() { return LOG; }

    static ClientApp getClient() { return ClientApp.getInstance(); }

    static String[] checkFlags() { return flags; }

    static void setFlags(String[] newFlags) { flags = newFlags; }

    /** The version of this program, which a layout may require. */
    static VersionInfo currentVersion() {
        return new VersionInfo(ActionHandler.MAJOR_VERSION + "." + ActionHandler.MINOR_VERSION);
    }

    static Font defaultFont() {
        Font font = UIManager.getFont("Label.font");
        return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    static Font getCardFont() { return defaultFont(); }

    static Color getFieldColor() { return FIELD_COLOR; }

    static Color getActiveFieldColor() { return ACTIVE_FIELD_COLOR; }

    static Color highlightColor() { return HIGHLIGHT_COLOR; }

    static FocusStyle getFieldEffect() { return new FocusStyle(ACCENT_COLOR); }

    /** The size of the card area: four cards across, two down. */
    static Dimension getListSize() {
        return new Dimension(4 * (THUMBNAIL_SIZE.width + 30), 2 * (THUMBNAIL_SIZE.height + 160));
    }

    /** Light text, the default font enlarged by the given points. */
    static void styleLabel(JLabel label, int sizeIncrease) {
        Font font = defaultFont();
        label.setFont(font.deriveFont((float) font.getSize() + sizeIncrease));
        label.setForeground(Color.LIGHT_GRAY);
    }

    /** The window that shows the library's web pages, made on first use. */
    static synchronized BrowserWindow getBrowserWindow() {
        if (browserWindow == null) {
            browserWindow = new BrowserWindow();
        }
        return browserWindow;
    }

    // ---- the parts of a browser, as its panels and listeners reach them

    static AtomicBoolean getUpdatingFlag(LayoutBrowser b) { return b.updating; }

    static AtomicBoolean isLoading(LayoutBrowser b) { return b.loading; }

    static List<LayoutCard> getLayouts(LayoutBrowser b) { return b.cards; }

    static JList<String> getLayoutList(LayoutBrowser b) { return b.layoutList; }

    static JPanel getPreviewPanel(LayoutBrowser b) { return b.previewPanel; }

    static JPanel getTitleRow(LayoutBrowser b) { return b.titleRow; }

    static JPanel getFilterRow(LayoutBrowser b) { return b.filterRow; }

    static JPanel getHeaderPanel(LayoutBrowser b) { return b.headerPanel; }

    static Component getSpacer(LayoutBrowser b) { return b.spacer; }

    static IDataSupplier.DataSupplierType getSupplierType(LayoutBrowser b) { return b.supplierType; }

    /** A toggle between the library's layouts and the user's own; none when only local ones exist. */
    static JComponent createServerToggle(LayoutBrowser b, boolean localOnly) {
        JToggleButton toggle = new JToggleButton(Language.get("My_Layouts"), localOnly);
        toggle.addActionListener(e -> loadLayouts(b, toggle.isSelected()
                ? IDataSupplier.DataSupplierType.LOCAL
                : IDataSupplier.DataSupplierType.SERVER));
        return toggle;
    }

    // ---- loading, searching and selecting

    /** Lists the layouts of the given source: the workspaces at once, the library's when they come. */
    static void loadLayouts(LayoutBrowser b, IDataSupplier.DataSupplierType type) {
        b.localOnly = type == IDataSupplier.DataSupplierType.LOCAL && b.supplierType == IDataSupplier.DataSupplierType.SERVER;
        b.supplierType = b.localOnly ? IDataSupplier.DataSupplierType.SERVER : type;
        b.searchText = null;
        if (type == IDataSupplier.DataSupplierType.LOCAL) {
            b.setEntries(localLayouts());
            return;
        }
        b.loading.set(true);
        b.showCards(Collections.<LayoutEntry>emptyList());
        JSONObject query = new JSONObject();
        query.put("type", "list");
        LayoutJsonParser.requestLayouts(new LayoutListRequest(query), new AsyncCallback<JSONObject>() {
            @Override
            public void onValue(JSONObject value) {
                List<LayoutEntry> list = LayoutJsonParser.extractLayoutList(value);
                for (feature.layoutlib.json.ResponseText image : LayoutJsonParser.extractLayoutImages(value)) {
                    b.thumbnails.put(image.getTag(), image.getImage());
                }
                for (LayoutEntry e : list) { // a layout added is one of the user's own by its name
                    if (b.thumbnails.containsKey(e.getTag())) {
                        b.thumbnails.put(e.getName(), b.thumbnails.get(e.getTag()));
                    }
                }
                SwingUtilities.invokeLater(() -> {
                    b.loading.set(false);
                    b.setEntries(list);
                });
            }

            @Override
            public void onError(Throwable t) {
                LOG.error("layout list request failed", t);
                SwingUtilities.invokeLater(() -> {
                    b.loading.set(false);
                    b.setEntries(Collections.<LayoutEntry>emptyList());
                });
            }
        });
    }

    /** The user's own layouts: one a workspace. */
    private static List<LayoutEntry> localLayouts() {
        List<LayoutEntry> list = new ArrayList<>();
        ClientApp app = getClient();
        WorkspaceCollection workspaces = app == null || app.getSettings() == null ? null : app.getSettings().getWorkspaces();
        if (workspaces == null) {
            return list;
        }
        for (Workspace w : workspaces) {
            list.add(new LayoutEntry(w.getName(), w.getName(), "", w.getName(),
                    Collections.singletonList(Language.get("My_Layouts")), true, null));
        }
        return list;
    }

    /** Shows only the layouts whose name or description holds the text. */
    static void applySearch(LayoutBrowser b, String text) {
        b.searchText = text;
        updateSelection(b, b.layoutList, b.previewPanel);
    }

    /** Fills the card area with the layouts of the selected category that pass the search. */
    static void updateSelection(LayoutBrowser b, JList<String> list, JPanel preview) {
        String category = list.getSelectedValue();
        String text = b.searchText == null ? "" : b.searchText.toLowerCase();
        List<LayoutEntry> shown = new ArrayList<>();
        for (LayoutEntry e : b.entries) {
            if (category != null && !e.getCategories().contains(category)) {
                continue;
            }
            if (!text.isEmpty() && !(e.getName() + " " + e.getDescription()).toLowerCase().contains(text)) {
                continue;
            }
            shown.add(e);
        }
        b.showCards(shown);
    }

    private void setEntries(List<LayoutEntry> list) {
        updating.set(true);
        try {
            entries.clear();
            entries.addAll(list);
            categories.clear();
            for (LayoutEntry e : list) {
                for (String c : e.getCategories()) {
                    if (!categories.contains(c)) {
                        categories.addElement(c);
                    }
                }
            }
            layoutList.clearSelection();
        } finally {
            updating.set(false);
        }
        updateSelection(this, layoutList, previewPanel);
    }

    private void showCards(List<LayoutEntry> shown) {
        cards.clear();
        previewPanel.removeAll();
        for (LayoutEntry e : shown) {
            LayoutCard card = new LayoutCard(e, new OpenAction(this, e), new DetailsAction(this, e),
                    new LayoutOpenListener(this, e));
            javax.swing.ImageIcon thumbnail = thumbnails.get(e.getTag());
            if (thumbnail != null) {
                card.setTitleIcon(thumbnail);
            }
            cards.add(card);
            previewPanel.add(card);
        }
        showListPanel();
        showList();
        previewPanel.revalidate();
        previewPanel.repaint();
    }

    // ---- details

    /** True while the shown layouts hold one next to the entry in that direction. */
    boolean canNavigate(LayoutEntry entry, NavigationDirection dir) {
        return neighbour(entry, dir) != null;
    }

    private LayoutEntry neighbour(LayoutEntry entry, NavigationDirection dir) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getLayoutEntry() == entry) {
                int j = dir == NavigationDirection.LEFT ? i - 1 : i + 1;
                return j >= 0 && j < cards.size() ? cards.get(j).getLayoutEntry() : null;
            }
        }
        return null;
    }

    /** Shows the details of the layout next to the shown one. */
    void navigate(LayoutInfo info, LayoutEntry entry, NavigationDirection dir) {
        LayoutEntry next = neighbour(entry, dir);
        if (next != null) {
            showDetails(next);
        }
    }

    /** A library layout is installed once added; a local one always is. */
    boolean isLayoutInstalled(String id) {
        if (installedTags.contains(id)) {
            return true;
        }
        ClientApp app = getClient();
        return app != null && app.getSettings() != null && app.getSettings().getWorkspaces() != null
                && app.getSettings().getWorkspaces().containsWorkspaceNamed(id);
    }

    /** Shows the entry's details: a local layout's at once, a library layout's when they come. */
    void showDetails(LayoutEntry entry) {
        showDetails(entry, false);
    }

    /** With add, a library layout's details are not shown but added, and its card says so. */
    private void showDetails(LayoutEntry entry, boolean add) {
        if (entry.isLocal()) {
            showDetail(new LayoutInfo(entry.getId(), entry.getName(), entry.getDescription(), "", "", "", "",
                    entry.getVersion(), "", entry.getActionCommand(), null), entry);
            return;
        }
        JSONObject query = new JSONObject();
        query.put("type", "detail");
        query.put("tag", entry.getTag());
        LayoutJsonParser.requestLayouts(new LayoutListRequest(query), new AsyncCallback<JSONObject>() {
            @Override
            public void onValue(JSONObject value) {
                JSONArray response = value.optJSONArray("response");
                LayoutInfo info = LayoutJsonParser.extractLayoutDetail(
                        response != null && response.length() > 0 ? response.getJSONObject(0) : value);
                if (info != null) {
                    SwingUtilities.invokeLater(() -> {
                        if (!add) {
                            showDetail(info, entry);
                        } else if (install(info)) {
                            updateSelection(LayoutBrowser.this, layoutList, previewPanel);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable t) {
                LOG.error("layout detail request failed for " + entry.getTag(), t);
            }
        });
    }

    private void showDetail(LayoutInfo info, LayoutEntry entry) {
        shownInfo = info;
        shownEntry = entry;
        shownMap = new LayoutMap(LayoutMap.parseWindows(info.getXmlNode()), PREVIEW_SIZE);
        detailHolder.removeAll();
        LayoutDetailPanel detail = new LayoutDetailPanel(this, info, entry, PREVIEW_SIZE);
        if (thumbnails.get(entry.getTag()) != null) {
            detail.setPreviewIcon(thumbnails.get(entry.getTag()));
        }
        detailHolder.add(detail, BorderLayout.CENTER);
        ((CardLayout) content.getLayout()).show(content, DETAIL_CARD);
        detailHolder.revalidate();
        detailHolder.repaint();
    }

    /** The card area of the layouts shown: loading, none found, or their cards. */
    private void showListPanel() {
        BorderLayout layout = (BorderLayout) listPage.getLayout();
        // the new panel takes the filter row over: a search field being typed in keeps the focus
        Component typing = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        listPage.remove(layout.getLayoutComponent(BorderLayout.CENTER));
        listPage.add(new LayoutListPanel(this, localOnly), BorderLayout.CENTER);
        if (typing != null && SwingUtilities.isDescendingFrom(typing, filterRow)) {
            typing.requestFocusInWindow();
        }
        listPage.revalidate();
        listPage.repaint();
    }

    /** Back from the details to the cards. */
    void showList() {
        ((CardLayout) content.getLayout()).show(content, LIST_CARD);
    }

    /** The ftags of the window under the point of the shown preview, or none. */
    List<String> findFtagsAt(Point point) {
        List<String> ftags = shownMap == null ? null : shownMap.findFtagsAt(point);
        return ftags == null ? new ArrayList<String>() : new ArrayList<String>(ftags);
    }

    /** Adds the shown library layout to the user's layouts; its button then says it is installed. */
    void installShown() {
        if (install(shownInfo)) {
            showDetail(shownInfo, shownEntry);
        }
    }

    /** Adds the library layout to the user's layouts, as a workspace made from its XML. */
    private boolean install(LayoutInfo info) {
        if (info == null || info.getXmlNode() == null) {
            Log.warning("layout has no xml to install: " + info);
            return false;
        }
        try {
            // the layout's desktop restores as the predefined tabs do, into a workspace of its own
            XmlElement desktop = LayoutInfo.findDesktopNode(info.getXmlNode());
            List<WindowConfiguration> windows = desktop == null ? new ArrayList<WindowConfiguration>()
                    : new PredefinedDesktopTabsLoader(info.getXmlNode()).restore(desktop.getAttribute("name"));
            if (windows.isEmpty()) {
                Log.warning("layout xml is no workspace: " + info.getDisplayId());
                return false;
            }
            Workspace workspace = getClient().getWorkspace().copy();
            workspace.renewWorkspaceKey();
            // the main window's tabs of the new workspace are the layout's alone
            for (WindowConfiguration window : workspace.getWindowsSettings().getAllConfigurations()) {
                if (Log.isNotEmpty(window.getDesktopTabName())) {
                    workspace.getWindowsSettings().removeConfiguration(window);
                }
            }
            for (WindowConfiguration window : windows) {
                workspace.getWindowsSettings().addConfigurationUnique(window);
            }
            workspace.setName(info.getName());
            getClient().getSettings().getWorkspaces().addWorkspace(workspace);
            installedTags.add(info.getId());
            LOG.info("installed layout " + info.getDisplayId());
            return true;
        } catch (Exception e) {
            Log.error("can't install layout " + info.getDisplayId(), e);
            return false;
        }
    }

    /** Opens a local layout (its windows are restored), adds a library layout not yet added. */
    private static final class OpenAction extends TraderAction {
        private static final long serialVersionUID = 1L;
        private final LayoutBrowser browser;
        private final LayoutEntry entry;

        OpenAction(LayoutBrowser browser, LayoutEntry entry) {
            super(Tag.LAYOUT_HINT, entry.isLocal() ? !entry.isOpened() : !browser.isLayoutInstalled(entry.getId()));
            putValue(NAME, Language.get(entry.isLocal() ? "Open" : "Add_this_Layout"));
            this.browser = browser;
            this.entry = entry;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (!entry.isLocal()) {
                browser.showDetails(entry, true);
                return;
            }
            WorkspaceCollection workspaces = getClient().getSettings().getWorkspaces();
            for (Workspace w : workspaces) {
                if (w.getName() != null && w.getName().equals(entry.getName())) {
                    if (w != getClient().getWorkspace()) {
                        closeTabs(getClient().getWorkspace());
                    }
                    workspaces.setCurrentWorkspace(w);
                    new trader.workspace.WorkspaceOpener(w, 0).run();
                    // the cards anew: the Open of the workspace now current alone is disabled
                    updateSelection(browser, browser.layoutList, browser.previewPanel);
                    break;
                }
            }
        }
    }

    /** The main window's tabs of the workspace's windows close: those of the layout opened take their place. */
    private static void closeTabs(Workspace workspace) {
        MainFrame main = ClientApp.getMainFrame();
        for (WindowConfiguration window : workspace.getWindowsSettings().getAllConfigurations()) {
            for (int i = main.getTabCount() - 1; i >= 0 && Log.isNotEmpty(window.getDesktopTabName()); i--) {
                if (window.getContents().contains(main.getTab(i).getContent())) {
                    main.removeTab(main.getTab(i));
                }
            }
        }
    }

    /** Shows the layout's details. */
    private static final class DetailsAction extends TraderAction {
        private static final long serialVersionUID = 1L;
        private final LayoutBrowser browser;
        private final LayoutEntry entry;

        DetailsAction(LayoutBrowser browser, LayoutEntry entry) {
            super(Tag.LAYOUT_DETAILS, true);
            this.browser = browser;
            this.entry = entry;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            browser.showDetails(entry);
        }
    }
}
