package jclient.page;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import jclient.ActionContext;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrdersManager;
import jclient.Position;
import jclient.PositionModel;

import jutils.Log;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionInfo;

import trader.tab.TabEvent;

/**
 * The application's handler of page actions. It works on the window and page that have the
 * focus, and refreshes every page once the main frame first gains the focus.
 */
public class ActionHandler implements PageActionHandler {

    public ActionHandler() {
        ClientApp.getInstance().getMainFrame().addWindowFocusListener(new FocusOnceListener(this));
    }

    /**
     * The main frame gained the focus for the first time: the pages built before are refreshed.
     */
    static void onMainFrameFocused(ActionHandler handler) {
        handler.refreshAll();
    }

    private static ClientApp app() {
        return ClientApp.instance();
    }

    private static Window activeWindow() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    @Override
    public void close() {
        app().getWindowManager().close(activeWindow());
    }

    @Override
    public void refresh() {
        TabEvent book = app().getTabManager().getActiveBook();
        if (book != null) {
            book.refresh();
        }
    }

    @Override
    public void refreshAll() {
        app().getTabManager().refresh();
    }

    /**
     * Shows the context menu of the component the event came from.
     */
    @Override
    public void primaryMenu(ActionEvent evt) {
        showMenu(sourceOf(evt));
    }

    /**
     * Shows the context menu of the nearest container of the event's component that has one.
     */
    @Override
    public void secondaryMenu(ActionEvent evt) {
        Component c = sourceOf(evt);
        showMenu(c == null ? null : c.getParent());
    }

    /**
     * Shows the context menu of the focused window's content.
     */
    @Override
    public void tertiaryMenu(ActionEvent evt) {
        Window w = activeWindow();
        showMenu(w == null ? null : SwingUtilities.getRootPane(w));
    }

    private static Component sourceOf(ActionEvent evt) {
        if (evt != null && evt.getSource() instanceof Component) {
            return (Component) evt.getSource();
        }
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    /**
     * Shows the popup menu of the component or of its nearest container that has one.
     */
    private static void showMenu(Component start) {
        for (Component c = start; c != null; c = c.getParent()) {
            if (c instanceof JComponent) {
                JPopupMenu menu = ((JComponent) c).getComponentPopupMenu();
                if (menu != null) {
                    menu.show(c, 0, c.getHeight());
                    return;
                }
            }
        }
    }

    @Override
    public void handle(HotkeyAction action, Object source, ActionEvent evt) {
        try {
            action.takeAction(app(), source instanceof Component ? (Component) source : null);
        } catch (Exception e) {
            Log.error("Error executing action " + action, e);
        }
    }

    /**
     * Adds the instruments of the selected rows (Position[]) to the page on show: those it does
     * not hold yet.
     */
    @Override
    public void loadPage(Object selection, boolean first, boolean second, boolean third, ActionContext context) {
        PositionModel page = app().getPageView();
        if (page == null || !(selection instanceof Position[])) {
            return;
        }
        for (Position row : (Position[]) selection) {
            Instrument2 instrument = row.getInstrument();
            if (!Instrument2.isEmpty(instrument) && !page.contains(instrument)) {
                page.addInstrument(instrument);
            }
        }
    }

    /**
     * Cancels the session's open orders: with first those that the page on show shows, with second
     * those of the other pages.
     */
    @Override
    public void cancel(boolean first, boolean second, ActionContext context) {
        OrdersManager orders = app().getOrdersManager();
        if (orders == null) {
            return;
        }
        PositionModel page = app().getPageView();
        List<OpenOrder> cancelled = new ArrayList<OpenOrder>();
        for (OpenOrder order : orders.orders()) {
            boolean shown = page != null && page.acceptsOrder(order);
            if (shown ? first : second) {
                cancelled.add(order);
            }
        }
        app().getOrderManager().cancelOrders(cancelled, null, context);
    }

    @Override
    public void bind(KeyStroke keyStroke, SelectionInfo info) {
        app().getHotkeyManager().bind(keyStroke, info);
    }
}
