package jclient.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jclient.ActionContext;
import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.OpenOrder;

import jclient.page.CancelAllAction;

import ji18n.Language;

import jutils.Log;

import pelbetec.ActionException;
import pelbetec.HotkeyAction;
import pelbetec.ModifyPriceAction;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProviderLocator;

import trader.common.TraderException;

import trader.action.OrderAction;
import trader.order.OrderKinds;
import trader.order.entry.OrderDialogManager;
import trader.order.entry.OrderPanelHost;

/**
 * The actions of the order menus, one of each, made once and shared by every menu: the single
 * order menu shows them as items, and the selection menu of several orders lists them all, each
 * under the text of its name's tag. Modify opens the menu's order in the order ticket; modify price
 * runs the modify price action on the orders selected in the menu's table; Replace (its item on a
 * working order) sends the order's accepted changes to the server; Cancel Order
 * asks the server to cancel the selected orders, Cancel All (the page action) every order.
 */
public class OrderMenuActions implements Iterable<OrderAction> {

    private static final String[] NAMES = {
        "awayTrades", "modify", "makeFinal", "exercise", "transmitAll", "send", "sync", "route",
        "crossOptions", "quantity", "link", "details", "status", "bracket", "bracketTrail",
        "profitTaker", "stopLoss", "attachOrder", "trailingStop", "trailingLimit", "stop", "stopLimit",
        "limit", "hedge", "pairHedge", "algo", "scale", "auction", "conditional", "createOrder",
        "exerciseInstruction", "group", "advanced", "alert", "note", "instrument"
    };

    private final Map<String, OrderAction> actions = new LinkedHashMap<String, OrderAction>();

    /** The order of the menu on show, which the actions act on. */
    private OpenOrder order;

    OrderMenuActions() {
        for (String name : NAMES) {
            // named only: no code acts for it, so its items show greyed
            OrderAction action = new OrderAction(name);
            action.setEnabled(false);
            actions.put(name, action);
        }
        actions.put("modify", new OrderAction("modify") {
            @Override
            public void onAction(ActionEvent event) {
                modify();
            }
        });
        actions.put("modifyPrice", new OrderAction("modifyPrice") {
            @Override
            public void onAction(ActionEvent event) {
                modifyPrice((Component) event.getSource());
            }
        });
        actions.put("replace", new OrderAction("replace") {
            @Override
            public void onAction(ActionEvent event) {
                replace();
            }
        });
        actions.put("cancel", new OrderAction("cancelOrder") {
            @Override
            public void onAction(ActionEvent event) {
                cancel(event);
            }
        });
        final CancelAllAction cancelAll = new CancelAllAction(ApplicationMode.TRADING);
        actions.put("cancelAll", new OrderAction("cancelAll") {
            @Override
            public void onAction(ActionEvent event) {
                cancelAll.actionPerformed(event);
            }
        });
        for (OrderAction action : actions.values()) {
            String name = (String) action.getValue(javax.swing.Action.NAME);
            action.setText(Language.get(Character.toUpperCase(name.charAt(0)) + name.substring(1).replaceAll("([A-Z])", "_$1")));
        }
    }

    /**
     * Replace: the server's working order takes the changes accepted into the menu's order (a
     * modify request); the order must be transmitted, still editable and changed. The ticket that
     * shows the order closes.
     */
    private void replace() {
        if (replaceAction().isEnabled()) {
            replace(order);
        }
    }

    /** Sends the order's accepted changes, or the accepted new order, and closes the ticket that shows it (Replace, and the order's Transmit cell). */
    public static void replace(OpenOrder order) {
        if (OrderPanelHost.transmit(order)) {
            // the ticket that accepted the changes is done with the order, as after its own transmit
            OrderDialogManager tickets = ClientApp.getInstance().lookup(OrderDialogManager.class);
            if (tickets != null && tickets.isShownFor(order)) {
                tickets.closeDialog();
            }
        } else {
            Log.warn("Replace: there is no connection to the server.");
        }
    }

    /**
     * Asks for the price change (the modify price action's panel) and applies it to the orders
     * selected in the menu's table: their limit prices change, to be transmitted.
     */
    private static void modifyPrice(Component source) {
        ModifyPriceAction action = new ModifyPriceAction();
        action.reset();
        JPanel panel = action.createPanel(1);
        Component parent = (Component) HotkeyAction.findAncestor(SelectionProviderLocator.class, source);
        if (JOptionPane.showConfirmDialog(parent, panel, action.getDisplayName(), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        try {
            if (action.applyPanel(panel)) {
                action.execute(ClientApp.getInstance(), source);
            }
        } catch (ActionException | TraderException e) {
            Log.warn(action.getDisplayName() + ": " + e.getMessage());
        }
    }

    /**
     * Cancel Order: the server is asked to cancel each working order selected in the menu's table
     * (else the menu's order), as the chart order's cancel asks it; an order never sent leaves the
     * session's orders.
     */
    private void cancel(ActionEvent event) {
        SelectionProviderLocator table = (SelectionProviderLocator) HotkeyAction.findAncestor(SelectionProviderLocator.class, (Component) event.getSource());
        List<OpenOrder> orders = new ArrayList<OpenOrder>();
        for (SelectionItem item : table == null ? new SelectionItem[0] : table.getSelectionProvider().getSelections()) {
            if (item.getOrder() != null) {
                orders.add(item.getOrder());
            }
        }
        for (OpenOrder selected : orders.isEmpty() ? Collections.singletonList(order) : orders) {
            if (isCancellable(selected)) {
                ClientApp.getInstance().getOrderService().cancel(selected, OrderKinds.CANCEL_REQUEST, new ActionContext(event));
            }
        }
    }

    /** The menu shows for the order. */
    void select(OpenOrder order) {
        this.order = order;
        replaceAction().setEnabled(!OpenOrder.isBlank(order) && order.isTransmitted() && order.isEditable() && order.isModified());
        cancelAction().setEnabled(!OpenOrder.isBlank(order) && isCancellable(order));
    }

    /** A working order is cancelled by the server; an accepted order that was never sent is only dropped (OrderService.cancel). */
    private static boolean isCancellable(OpenOrder order) {
        return order.getState().isCancellable() || !order.isTransmitted();
    }

    /** Opens the order in the order ticket, which sends it again modified. */
    private void modify() {
        ClientApp app = ClientApp.getInstance();
        OrderDialogManager tickets = app == null ? null : app.lookup(OrderDialogManager.class);
        if (tickets != null && !OpenOrder.isBlank(order)) {
            tickets.showOrder(order);
        }
    }

    @Override
    public Iterator<OrderAction> iterator() {
        return Collections.unmodifiableCollection(actions.values()).iterator();
    }

    public OrderAction awayTradesAction() {
        return actions.get("awayTrades");
    }

    public OrderAction modifyAction() {
        return actions.get("modify");
    }

    public OrderAction cancelAction() {
        return actions.get("cancel");
    }

    public OrderAction cancelAllAction() {
        return actions.get("cancelAll");
    }

    public OrderAction modifyPriceAction() {
        return actions.get("modifyPrice");
    }

    public OrderAction makeFinalAction() {
        return actions.get("makeFinal");
    }

    public OrderAction exerciseAction() {
        return actions.get("exercise");
    }

    public OrderAction replaceAction() {
        return actions.get("replace");
    }

    public OrderAction transmitAllAction() {
        return actions.get("transmitAll");
    }

    public OrderAction sendAction() {
        return actions.get("send");
    }

    public OrderAction syncAction() {
        return actions.get("sync");
    }

    public OrderAction routeAction() {
        return actions.get("route");
    }

    public OrderAction crossOptionsAction() {
        return actions.get("crossOptions");
    }

    public OrderAction quantityAction() {
        return actions.get("quantity");
    }

    public OrderAction linkAction() {
        return actions.get("link");
    }

    public OrderAction detailsAction() {
        return actions.get("details");
    }

    public OrderAction statusAction() {
        return actions.get("status");
    }

    public OrderAction bracketAction() {
        return actions.get("bracket");
    }

    public OrderAction bracketTrailAction() {
        return actions.get("bracketTrail");
    }

    public OrderAction profitTakerAction() {
        return actions.get("profitTaker");
    }

    public OrderAction stopLossAction() {
        return actions.get("stopLoss");
    }

    public OrderAction attachOrderAction() {
        return actions.get("attachOrder");
    }

    public OrderAction trailingStopAction() {
        return actions.get("trailingStop");
    }

    public OrderAction trailingLimitAction() {
        return actions.get("trailingLimit");
    }

    public OrderAction stopAction() {
        return actions.get("stop");
    }

    public OrderAction stopLimitAction() {
        return actions.get("stopLimit");
    }

    public OrderAction limitAction() {
        return actions.get("limit");
    }

    public OrderAction hedgeAction() {
        return actions.get("hedge");
    }

    public OrderAction pairHedgeAction() {
        return actions.get("pairHedge");
    }

    public OrderAction algoAction() {
        return actions.get("algo");
    }

    public OrderAction scaleAction() {
        return actions.get("scale");
    }

    public OrderAction auctionAction() {
        return actions.get("auction");
    }

    public OrderAction conditionalAction() {
        return actions.get("conditional");
    }

    public OrderAction createOrderAction() {
        return actions.get("createOrder");
    }

    public OrderAction exerciseInstructionAction() {
        return actions.get("exerciseInstruction");
    }

    public OrderAction groupAction() {
        return actions.get("group");
    }

    public OrderAction advancedAction() {
        return actions.get("advanced");
    }

    public OrderAction alertAction() {
        return actions.get("alert");
    }

    public OrderAction noteAction() {
        return actions.get("note");
    }

    public OrderAction instrumentAction() {
        return actions.get("instrument");
    }
}
