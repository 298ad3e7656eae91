package jclient.popup;

import java.awt.Component;
import java.awt.Point;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import ji18n.Language;

import pelbetec.selection.Context;
import pelbetec.selection.DetachedWindow;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeySet;

/**
 * The base of the right-click menus of order rows. Subclasses add their items in
 * {@link #rebuildMenu()}; each show tells them of the selection in
 * {@link #updateForSelection}. The items are kept in a menu whose popup is what shows.
 */
public abstract class ContextMenuBase {

    private static final OrderMenuActions sharedActions = new OrderMenuActions();

    private final JMenu menu = new JMenu();
    private final JMenu extraMenu = new JMenu(Language.get("More"));
    private Object hotkeyScope;
    private Object selection;

    /**
     * Takes the hotkey scope that the menu's items are registered under.
     *
     * @param hotkeys the page's hotkeys, or null for none
     */
    protected void addDefaultElements(HotkeySet hotkeys) {
        hotkeyScope = hotkeys == null ? null : hotkeys.scope();
    }

    /**
     * @return the order actions that every order menu shares
     */
    public static OrderMenuActions sharedActions() {
        return sharedActions;
    }

    /**
     * @return the order actions that the menu's items run
     */
    protected OrderMenuActions actions() {
        return sharedActions;
    }

    /**
     * @return the menu holding the items
     */
    protected JMenu menu() {
        return menu;
    }

    /**
     * @return the popup that shows the items
     */
    protected JPopupMenu popup() {
        return menu.getPopupMenu();
    }

    /**
     * @return the submenu of the further items that subclasses add
     */
    protected JMenu extraMenu() {
        return extraMenu;
    }

    /**
     * @return the hotkey scope of the menu, or null
     */
    protected Object hotkeyScope() {
        return hotkeyScope;
    }

    /**
     * @return the object last selected in the menu, or null
     */
    protected Object selection() {
        return selection;
    }

    protected void addItem(Component item) {
        menu.add(item);
    }

    protected void addItem(JMenuItem item) {
        menu.add(item);
    }

    protected void addItem(JPopupMenu.Separator separator) {
        menu.add(separator);
    }

    protected void addItem(Action action) {
        menu.add(action);
    }

    protected void addAction(Action action) {
        menu.add(action);
    }

    protected void addSeparatorLine() {
        menu.addSeparator();
    }

    /**
     * Adds the items every order menu has: the submenu of further items, which cancel the menu's
     * order or all orders.
     */
    protected void addBaseItems() {
        extraMenu.add(sharedActions.cancelAction());
        extraMenu.add(sharedActions.cancelAllAction());
        addItem((Component) extraMenu);
    }

    /**
     * Subclasses add their own items here; the base has none of its own.
     */
    protected void addCustomItems() {
    }

    /**
     * Drops the items, to be added again by the subclass.
     */
    protected void rebuildMenu() {
        menu.removeAll();
        extraMenu.removeAll();
    }

    /**
     * Registers the menu's hotkeys; called once, before the menu first shows.
     */
    public void init() {
        registerHotkeys();
    }

    public void registerHotkeys() {
        ClientApp.instance().mainFrame().hotkeys().register((MenuElement) popup(), hotkeyScope());
    }

    /**
     * Shows the menu for an order of a table, at the point of the table.
     *
     * @param rowObject the object of the table's row, a position for position rows
     * @param detachedWindow the detached window the table is in, or null
     * @param provider the selection the menu acts on
     */
    public void show(JTable table, OpenOrder order, Point pointInTable, Object rowObject, DetachedWindow detachedWindow,
            SelectionProvider provider) {
        Position position = rowObject instanceof Position ? (Position) rowObject : null;
        updateForSelection(table, order, pointInTable, position, null, detachedWindow);
        popup().show(table, pointInTable.x, pointInTable.y);
    }

    /**
     * Enables the items for the selection; the base keeps the order as the selection.
     */
    public void updateForSelection(JTable table, OpenOrder order, Point pointInTable, Position position, Context context,
            DetachedWindow detachedWindow) {
        selection = order;
        sharedActions.select(order);
    }

    /**
     * @param obj the object chosen in the menu
     */
    public void onSelect(Object obj) {
        selection = obj;
    }

    /**
     * Hides the menu and drops its items.
     */
    public void destroy() {
        popup().setVisible(false);
        menu.removeAll();
        extraMenu.removeAll();
        selection = null;
    }
}
