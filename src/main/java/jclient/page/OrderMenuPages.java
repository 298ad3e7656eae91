package jclient.page;

import java.awt.Window;
import java.util.EnumMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.MainFrame;
import jclient.OpenOrder;

import pelbetec.selection.SelectionItem;

import trader.extendedentry.attached.AttachedOrderStore;
import trader.extendedentry.attached.OrderContext;
import trader.extendedentry.attached.OrderEntryWindow;

/**
 * The application's page registry: the order menus' pages open for the order selected in the main
 * window's tab, which the menus and the main window's hotkeys act on. Bracket opens the attached
 * orders of the order (its profit taker and stop loss), Acc Dist the algo page of the order.
 */
public class OrderMenuPages implements PageRegistry {

    /** The window each page showed last. */
    private final Map<BasePage, Window> shown = new EnumMap<BasePage, Window>(BasePage.class);

    @Override
    public void show(BasePage page, boolean toggle) {
        Window window = shown.get(page);
        if (toggle && window != null && window.isVisible()) {
            window.setVisible(false);
            return;
        }
        OpenOrder order = selectedOrder();
        if (OpenOrder.isBlank(order)) {
            return;
        }
        if (window != null) {
            window.dispose();
        }
        if (page == BasePage.ACC_DIST) {
            shown.put(page, trader.order.OrderPages.openAlgo(order, ClientApp.getInstance().lookup(trader.order.entry.OrderDialogManager.class)));
            return;
        }
        OrderEntryWindow bracket = new OrderEntryWindow(new OrderContext(order), AttachedOrderStore.getInstance(), ClientApp.getMainWindow());
        bracket.setVisible(true);
        bracket.showAttachedOrders();
        shown.put(page, bracket);
    }

    /** The first order selected in the main window's active tab; null for none. */
    private static OpenOrder selectedOrder() {
        MainFrame main = ClientApp.getMainFrame();
        for (SelectionItem item : main == null ? new SelectionItem[0] : main.getSelectionProvider().getSelections()) {
            if (item.getOrder() != null) {
                return item.getOrder();
            }
        }
        return null;
    }
}
