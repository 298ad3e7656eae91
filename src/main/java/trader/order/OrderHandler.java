package trader.order;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Order;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionContext;

import trader.order.entry.OrderDialogManager;

/**
 * Takes an order that the user or a window hands on and does what the handler is for with it
 * (places it, opens a ticket for it ...). An order that changed is handled again.
 */
public abstract class OrderHandler {

    /**
     * @param order the order
     * @param parent the component the order comes from, or null
     */
    public abstract void handleOrder(Order order, Component parent);

    /** The order changed: it is handled again, with no component to come from. */
    public void update(OpenOrder order) {
        handleOrder(order, null);
    }

    /**
     * Opens the order ticket of the session (its order dialog manager) on the order, for the rows
     * of the selection it was made from, over the dialog the component is in.
     */
    protected void handleSelectionOrder(Order order, Component parent, Selection selection) {
        OrderDialogManager tickets = ClientApp.getInstance() == null ? null
                : ClientApp.getInstance().lookup(OrderDialogManager.class);
        if (tickets == null || !(order instanceof OpenOrder)) {
            return;
        }
        Window window = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        tickets.showOrder((OpenOrder) order, null, null, TicketMode.DEFAULT, window instanceof Dialog ? (Dialog) window : null,
                false, selection instanceof SelectionContext ? (SelectionContext) selection : SelectionContext.DEFAULT);
    }
}
