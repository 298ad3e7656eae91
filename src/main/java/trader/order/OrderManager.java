package trader.order;

import belvalio.NamedDefaultKey;
import belvalio.ShowOrderType;

import jalrotor.AccountTarget;

import jclient.PositionModel;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;

/**
 * The keeper of the orders of a server session.
 */
public interface OrderManager {

    /**
     * Opens an order page: its settings are those of a ticker page (name, clearing account, firm,
     * origin, layout, which orders it shows, its account or group), its rows a new page model
     * that the page book keeps under a new page id; its tab goes into the book where the
     * placement puts it.
     *
     * @return the id of the new page
     */
    int createView(String name, String clearingAccount, String firm, int origin, String layout,
            boolean stkOnly, ShowOrderType showOrders, AccountTarget account, TabPlacement placement,
            String orderRef, NamedDefaultKey namedDefault, boolean showAccountOnlyOrders, TabEvent book);

    /**
     * The model of the open page with that id; null when no page has it.
     */
    PositionModel getView(int pageId);

    /**
     * Asks the server to cancel the orders, for the source and in the context given.
     */
    void cancelOrders(java.util.List<jclient.OpenOrder> orders, OrderActionSource source, jclient.ActionContext context);

    /**
     * Deactivates the orders as the mode says (DEFAULT: cancelled at the exchange, kept in the
     * program); done runs once the cancels are sent.
     */
    default void deactivate(java.util.List<jclient.OpenOrder> orders, Runnable done, DeactivateMode mode) {
        cancelOrders(orders, null, jclient.ActionContext.DEFAULT);
        done.run();
    }

    /**
     * Takes the order out of the session's orders once delayMs have passed, as a filled order
     * leaves the pages after the settings' delay; an order already gone is left as it is.
     */
    default void scheduleRemoval(jclient.OpenOrder order, Object context, long orderId, int delayMs, boolean repeats) {
        final javax.swing.Timer timer = new javax.swing.Timer(Math.max(0, delayMs), e -> {
            jclient.OrdersManager orders = jclient.ClientApp.getInstance().getOrdersManager();
            if (orders != null && orders.findOrder(orderId) == order) {
                orders.remove(order);
            }
            if (orders != null) {
                ((javax.swing.Timer) e.getSource()).stop();
            }
        });
        timer.setRepeats(repeats);
        timer.start();
    }

    /** Tells the listener of the session's order events. */
    void addOrderListener(jclient.OrderListener listener);

    void removeOrderListener(jclient.OrderListener listener);

    /** The OCA groups of the session's orders. */
    default OcoGroups getOcoGroups() {
        return new OcoGroups();
    }

    /** The OCA groups of the session's orders (getOcoGroups). */
    default OcoGroups getOcaGroups() {
        return getOcoGroups();
    }

    /** Writes the manager and its OCA groups, for the diagnostics. */
    default void dump(twslaunch.jutils.MessageWriter writer) {
        writer.writeLine("Order manager " + getClass().getSimpleName() + ", OCA groups " + getOcoGroups());
    }

    // (columns) the restrictions on orders and their hedges, for the order type column
    default OrderRestrictions restrictions() {
        return OrderRestrictions.INSTANCE;
    }

    /** The order's hedge goes out with it. */
    default void enableHedge(jclient.OpenOrder order) {
        order.setHedgeEnabled(true);
    }

    default void disableHedge(jclient.OpenOrder order) {
        order.setHedgeEnabled(false);
    }

    /** Shows the order's hedge order anew. */
    default void refreshHedge(jclient.OpenOrder order) {
        jclient.OpenOrder hedge = order.getHedgeOrder();
        if (hedge != null) {
            hedge.update();
        }
    }

    // Transmits the orders through the order center; then hands the follow-up step, which tells
    // onSent the orders that went out, to onComplete.
    default void transmitOrders(java.util.List<jclient.OpenOrder> orders, jutils.async.Callback<java.util.List<jclient.OpenOrder>> onSent,
            jutils.async.Callback<Runnable> onComplete) {
        final java.util.List<jclient.OpenOrder> sent = new java.util.ArrayList<>();
        for (jclient.OpenOrder order : orders) {
            if (jclient.ClientApp.getInstance().orderCenter().transmit(order)) {
                sent.add(order);
            }
        }
        onComplete.execute(() -> onSent.execute(sent));
    }
}
