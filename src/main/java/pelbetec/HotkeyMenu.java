package pelbetec;

import feature.selector.FeatureKey;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.MainFrame;
import jclient.action.ActionMenu;
import jclient.page.Page;

import pelbetec.selection.Context;

import veldaren.TagMenu;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.workspace.Workspace;

/**
 * A hotkey menu of the main window's menu bar: sections of items that run hotkey actions or open
 * pages, each under a header. A subclass adds its sections in its constructor and ends them with
 * completeMenu. Each time the menu shows, its updaters bring their items up to date and the items
 * mapped to a feature key show only while the user has that feature.
 */
public abstract class HotkeyMenu extends ActionMenu {

    /** The pages of the side menu: the main window's tool panels. */
    protected static final MenuSpec sideMenuSpec = new MenuSpec(new Tag("Side_Menu"), new String[] {
            "Watchlist", "Portfolio", "Activity", "News"});

    /** The pages of the tools menu; the chart previews come last and only where they are wanted. */
    protected static final MenuSpec toolsMenuSpec = new MenuSpec(TagType.TOOLS, new String[] {
            "QuoteGrid", "MarketScanner", "Calculator", "Reports"}, new String[] {"ChartPreview"});

    /** The items that show only while their feature is on. */
    protected final Map<JMenuItem, FeatureKey> featureItemMap = new LinkedHashMap<>();
    private final List<MenuItemUpdater> updaters = new ArrayList<>();
    private final String style;
    private final Context context = Context.UNKNOWN;
    private boolean sectionStarted;

    /**
     * @param style the name of the menu's layout, such as "Classic"
     */
    protected HotkeyMenu(String style) {
        super(null, style);
        this.style = style;
        addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                onShow();
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
    }

    /**
     * @return the mode the application must run in for this menu to show
     */
    public abstract ApplicationMode requiredMode();

    /** Called each time the menu opens. */
    protected abstract void onShow();

    /**
     * @return the name of the menu's layout
     */
    public String getStyle() {
        return style;
    }

    /** Shows the menu only in its mode and brings the items up to date. */
    @Override
    public void initialize() {
        setVisible(ClientApp.getInstance().getApplicationMode() == requiredMode());
        refresh();
    }

    /** Brings every item up to date. */
    public void refresh() {
        updateItemStates();
    }

    /**
     * Shows the menu's items as a popup at the given place.
     */
    public void show(Component source, int x, int y) {
        getPopupMenu().show(source, x, y);
    }

    /** Drops the items and their updaters. */
    public void destroy() {
        updaters.clear();
        featureItemMap.clear();
        removeAll();
    }

    @Override
    public void handleClose() {
        destroy();
        super.handleClose();
    }

    /** Runs the updaters and shows the feature items whose feature is on. */
    protected void updateItemStates() {
        for (MenuItemUpdater updater : updaters) {
            updater.update();
        }
        for (Map.Entry<JMenuItem, FeatureKey> entry : featureItemMap.entrySet()) {
            entry.getKey().setVisible(mainWindow().getPermissions().isAllowed(entry.getValue()));
        }
        // a submenu of feature items shows only while one of its items does
        for (JMenuItem item : featureItemMap.keySet()) {
            if (item.getParent() instanceof JPopupMenu && ((JPopupMenu) item.getParent()).getInvoker() instanceof TagMenu) {
                JPopupMenu items = (JPopupMenu) item.getParent();
                boolean shown = false;
                for (Component each : items.getComponents()) {
                    shown |= each.isVisible() && !(each instanceof JPopupMenu.Separator);
                }
                items.getInvoker().setVisible(shown);
            }
        }
    }

    /**
     * @param updater kept to bring its item up to date each time the menu shows
     */
    protected void addUpdater(MenuItemUpdater updater) {
        updaters.add(updater);
    }

    public Map<JMenuItem, FeatureKey> getFeatureItemMap() {
        return featureItemMap;
    }

    /**
     * Adds an item that shows only while the feature is on.
     */
    protected JMenuItem addFeatureItem(JMenuItem item, FeatureKey key) {
        featureItemMap.put(item, key);
        return add(item);
    }

    /**
     * Starts a section: a separator after the previous section, then the title.
     */
    protected void addHeader(TagDescription tag) {
        if (sectionStarted) {
            addSeparator();
        }
        sectionStarted = true;
        addHeader(tag.getText());
    }

    /** Adds a submenu, hiding it when it has no item. */
    protected void addSubMenu(TagMenu menu) {
        menu.finishItems();
        add(menu);
    }

    /** Adds a submenu as it is: its items may still change while the menu is in use. */
    protected void attachSubMenu(TagMenu menu) {
        add(menu);
    }

    /** Ends a section with a separator. */
    protected void finishSection() {
        addSeparator();
        sectionStarted = false;
    }

    /** Drops separators left at the ends of the menu, then brings the items up to date. */
    protected void completeMenu() {
        JPopupMenu popup = getPopupMenu();
        while (popup.getComponentCount() > 0 && popup.getComponent(0) instanceof JPopupMenu.Separator) {
            popup.remove(0);
        }
        while (popup.getComponentCount() > 0
                && popup.getComponent(popup.getComponentCount() - 1) instanceof JPopupMenu.Separator) {
            popup.remove(popup.getComponentCount() - 1);
        }
        updateItemStates();
    }

    /**
     * @return an item that opens the page
     */
    protected JMenuItem createPageItem(TagDescription tag, Icon icon, Page page) {
        return ActionMenu.createItem(tag, icon, page, null);
    }

    /**
     * @return an item with the tag's text and the icon that opens the page of the tag's name
     */
    protected JMenuItem createIconItem(TagDescription tag, Icon icon) {
        return createPageItem(tag, icon, Page.named(tag.getKey()));
    }

    /**
     * @return the item that opens the quote list
     */
    protected JMenuItem createQuoteListItem() {
        return createPageItem(new Tag("Quote_List"), null, Page.named("QuoteList"));
    }

    /**
     * @return the side menu: one item a page of the spec
     */
    protected TagMenu createSideMenu(MenuSpec spec) {
        return spec.build(false);
    }

    /**
     * @param previewCharts true to add the chart previews
     * @return the tools menu: one item a page of the spec
     */
    protected TagMenu createToolsMenu(MenuSpec spec, boolean previewCharts) {
        return spec.build(previewCharts);
    }

    /**
     * @return the main window
     */
    protected MainFrame mainWindow() {
        return ClientApp.getMainWindow();
    }

    /**
     * @return the current workspace; none before the welcome has opened the first one
     */
    protected Workspace getWorkspace() {
        return ClientApp.getInstance().getSettings().getWorkspaces().hasCurrentWorkspaceLoaded() ? ClientApp.getInstance().getWorkspace() : null;
    }

    /**
     * @return the kind of window the menu's selection is made in: the main window's
     */
    protected Context getContext() {
        return context;
    }

    /**
     * @return the hotkey manager of the main window, registered with the application on first use
     */
    protected MainWinHotkeyMgr getHotkeyManager() {
        ClientApp app = ClientApp.getInstance();
        MainWinHotkeyMgr mgr = app.lookup(MainWinHotkeyMgr.class);
        if (mgr == null) {
            mgr = new MainWinHotkeyMgr();
            app.register(MainWinHotkeyMgr.class, mgr);
        }
        return mgr;
    }

    /**
     * The title and pages of a submenu of a hotkey menu.
     */
    protected static final class MenuSpec {

        private final TagDescription title;
        private final String[] pages;
        private final String[] previewPages;

        MenuSpec(TagDescription title, String[] pages) {
            this(title, pages, new String[0]);
        }

        MenuSpec(TagDescription title, String[] pages, String[] previewPages) {
            this.title = title;
            this.pages = pages;
            this.previewPages = previewPages;
        }

        TagMenu build(boolean withPreviews) {
            TagMenu menu = new TagMenu(title);
            addPages(menu, pages);
            if (withPreviews) {
                addPages(menu, previewPages);
            }
            menu.finishItems();
            return menu;
        }

        /** Each page's item shows the tag of its name's words (QuoteGrid: Quote_Grid), as the tool items do. */
        private static void addPages(TagMenu menu, String[] names) {
            for (String name : names) {
                menu.add(ActionMenu.createItem(new Tag(name.replaceAll("(?<=[a-z])(?=[A-Z])", "_")), null, Page.named(name), null));
            }
        }
    }
}
