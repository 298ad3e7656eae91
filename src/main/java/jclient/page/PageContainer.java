package jclient.page;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;

import jclient.CustomTable;

import trader.tab.TabContext;
import trader.tab.TabEvent;

/**
 * The page popup of a window: a borderless window laid over the visible part of the owner's
 * active table. It holds the table's page and, above it, an optional top page; one container
 * exists per owner window.
 */
public class PageContainer {

    private static final Map<Window, PageContainer> CONTAINERS = new HashMap<Window, PageContainer>();

    private static final Observer OBSERVER = new WindowObserver();

    /** The container attached last. */
    private static PageContainer current;

    private final JWindow window;
    private final JPanel pages = new JPanel(new BorderLayout());
    private final Popup popup = new Popup();
    private final TableModelListener tableListener = new TableChangeListener(this);
    private final PageWindowListener windowListener = new PageWindowListener(this);
    private CustomTable table;
    private Component activePage;
    private Component topPage;
    private TabContext tab;

    public PageContainer(Window owner) {
        window = new JWindow(owner);
        CONTAINERS.put(owner, this);
        pages.addContainerListener(new PageContainerListener(this));
        window.getContentPane().add(pages, BorderLayout.CENTER);
        owner.addWindowListener(windowListener);
        owner.addWindowFocusListener(windowListener);
    }

    /**
     * @return the containers by owner window
     */
    public static Map<Window, PageContainer> containers() {
        return CONTAINERS;
    }

    /**
     * @return the observer that reattaches the containers when the active tab changes
     */
    public static Observer getObserver() {
        return OBSERVER;
    }

    /**
     * @return the container attached last, or null
     */
    public static PageContainer current() {
        return current;
    }

    /**
     * @return the tab whose table the container shows
     */
    public TabContext activeTab() {
        return tab;
    }

    public void setActiveTab(TabContext tab) {
        this.tab = tab;
    }

    /**
     * @param c a component
     * @return the window holding it, or null
     */
    public static Window windowOf(Component c) {
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    /**
     * Attaches the container of the table's window to the table, making the container if the
     * window has none.
     *
     * @param table the table
     */
    public static void handleTable(CustomTable table) {
        Window window = windowOf((Component) table);
        if (window == null) {
            return;
        }
        PageContainer container = CONTAINERS.get(window);
        if (container == null) {
            container = new PageContainer(window);
        }
        attach(container, table);
    }

    /**
     * Shows the page containers for a tab window that became active.
     *
     * @param window the tab window
     */
    public static void show(TabEvent window) {
        if (current != null) {
            OBSERVER.update(null, window);
        }
    }

    /**
     * Points the container at a table and lays it out over it.
     */
    public static void attach(PageContainer container, CustomTable table) {
        if (container.table != table) {
            if (container.table != null) {
                container.table.getModel().removeTableModelListener(container.tableListener);
            }
            container.table = table;
            if (table != null) {
                table.getModel().addTableModelListener(container.tableListener);
            }
        }
        current = container;
        refreshLayout(container);
    }

    public static CustomTable tableOf(PageContainer container) {
        return container.table;
    }

    public static Window getWindow(PageContainer container) {
        return container.window.getOwner();
    }

    public static Popup getPopup(PageContainer container) {
        return container.popup;
    }

    /**
     * Adds a page; a top page is shown above the table's page until it is removed.
     *
     * @param page the page
     * @param top true for a top page
     */
    public void addPage(Component page, boolean top) {
        if (top) {
            topPage = page;
        } else {
            activePage = page;
        }
        pages.add(page, BorderLayout.CENTER);
    }

    public static boolean hasTopPage(PageContainer container) {
        return container.topPage != null;
    }

    public static Component getTopPage(PageContainer container) {
        return container.topPage;
    }

    public static void clearTopPage(PageContainer container) {
        container.topPage = null;
    }

    public static Component getActivePage(PageContainer container) {
        return container.activePage;
    }

    /**
     * Shows one page of the container and hides the others.
     */
    public static void showPage(PageContainer container, Component page) {
        if (page == null) {
            return;
        }
        for (Component c : container.pages.getComponents()) {
            c.setVisible(c == page);
        }
        revalidate(container);
    }

    /**
     * @return true while the container shows
     */
    public static boolean isActive(PageContainer container) {
        return container.window.isVisible();
    }

    /**
     * The table's data changed as a whole: drops the top page and lays the container out again.
     */
    public static void handleReset(PageContainer container) {
        if (container.topPage != null) {
            container.pages.remove(container.topPage);
            container.topPage = null;
            if (container.activePage != null && container.activePage.getParent() == container.pages) {
                ((BorderLayout) container.pages.getLayout()).addLayoutComponent(container.activePage, BorderLayout.CENTER);
            }
        }
        showPage(container, container.activePage);
    }

    public static void revalidate(PageContainer container) {
        container.pages.revalidate();
        container.pages.repaint();
    }

    /**
     * Lays the container over the visible part of its table; hidden while the table does not
     * show or there is no page.
     */
    public static void refreshLayout(PageContainer container) {
        CustomTable table = container.table;
        Component c = (Component) table;
        if (c == null || !c.isShowing() || container.pages.getComponentCount() == 0) {
            container.setVisible(false);
            return;
        }
        Rectangle visible = ((javax.swing.JComponent) c).getVisibleRect();
        Point origin = c.getLocationOnScreen();
        container.window.setBounds(origin.x + visible.x, origin.y + visible.y, visible.width, visible.height);
        revalidate(container);
        container.setVisible(true);
    }

    /**
     * Shows or hides the container's window.
     */
    public void setVisible(boolean visible) {
        window.setVisible(visible);
    }

    /** Lays the container out again. */
    public void refresh() {
        refreshLayout(this);
    }

    /** Hides the container and its menu. */
    public void dismiss() {
        popup.close();
        setVisible(false);
    }

    /**
     * Drops the container and its window.
     */
    public void dispose() {
        Window owner = window.getOwner();
        CONTAINERS.remove(owner);
        if (owner != null) {
            owner.removeWindowListener(windowListener);
            owner.removeWindowFocusListener(windowListener);
        }
        if (table != null) {
            table.getModel().removeTableModelListener(tableListener);
            table = null;
        }
        if (current == this) {
            current = null;
        }
        window.dispose();
    }

    /**
     * The container's menu.
     */
    public static final class Popup extends JPopupMenu {
        /** Hides the menu. */
        public void close() {
            setVisible(false);
        }
    }
}
