package feature.blotter;

import java.util.ArrayList;
import java.util.List;

import jclient.ActionContext;
import jclient.ClientApp;
import jclient.OpenOrder;

import jutils.Log;

import pelbetec.selection.SelectionInfo;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

/**
 * What the blotter's hotkeys and buttons do with the orders of its selection: hand them to the
 * window's hotkey handler, cancel them, or transmit them. Toggling turns the hotkey commands off
 * and on again; cancels and transmits stay available either way.
 */
public class HotkeyCommands {

    private final SelectionProvider selection;
    private boolean enabled = true;

    public HotkeyCommands(SelectionProvider selection) {
        this.selection = selection;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return the orders that the selection holds, in its order
     */
    List<OpenOrder> selectedOrders() {
        List<OpenOrder> orders = new ArrayList<OpenOrder>();
        for (SelectionItem item : selection.getItems()) {
            if (item != null && item.getOrder() != null) {
                orders.add(item.getOrder());
            }
        }
        return orders;
    }

    /**
     * Hands each selected order to the selection's hotkey handler, while the commands are on.
     */
    static void handleAction(HotkeyCommands commands, ActionContext context) {
        if (!commands.enabled) {
            Log.debug("Blotter hotkeys are off: " + context.getSource());
            return;
        }
        for (OpenOrder order : commands.selectedOrders()) {
            commands.selection.getHotkeyHandler().handle(order);
        }
    }

    /**
     * The selected items learn where the hotkey was invoked, then the orders are handled.
     */
    static void handleSelection(HotkeyCommands commands, SelectionInfo info) {
        for (SelectionItem item : commands.selection.getItems()) {
            if (item != null) {
                item.setInfo(info);
            }
        }
        handleAction(commands, ActionContext.DEFAULT);
    }

    static void cancel(HotkeyCommands commands) {
        handleCancel(commands, ActionContext.DEFAULT);
    }

    /**
     * Asks the server to cancel the selected orders, in the context of the action.
     */
    static void handleCancel(HotkeyCommands commands, ActionContext context) {
        List<OpenOrder> orders = commands.selectedOrders();
        if (!orders.isEmpty()) {
            ClientApp.getInstance().getOrderManager().cancelOrders(orders, null, context);
        }
    }

    /**
     * Sends the selected orders that did not go out yet (all of them, or the first only), or hands
     * them to the hotkey handler when transmit is false; done runs afterwards when given.
     */
    static void execute(HotkeyCommands commands, boolean transmit, boolean all, Runnable done) {
        List<OpenOrder> orders = commands.selectedOrders();
        if (!all && orders.size() > 1) {
            orders = orders.subList(0, 1);
        }
        for (OpenOrder order : orders) {
            if (!transmit) {
                commands.selection.getHotkeyHandler().handle(order);
            } else if (!order.isTransmitted()) {
                ClientApp.getInstance().getOrderService().transmit(order);
            }
        }
        if (done != null) {
            done.run();
        }
    }

    static void toggle(HotkeyCommands commands) {
        commands.enabled = !commands.enabled;
    }
}
