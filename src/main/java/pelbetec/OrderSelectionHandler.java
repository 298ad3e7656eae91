/*
 * Opens an order from a selection context when the context contains orders, recording the
 * selection's source in the action's order context first.
 */
package pelbetec;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionType;
import pelbetec.selection.WindowGroups;

import trader.common.hotkey.HotkeyHandler;

/**
 * Handles a selection for {@link CreateOrderAction}
 */
class OrderSelectionHandler implements ContextSelectionHandler {
    final CreateOrderAction action;


    OrderSelectionHandler(CreateOrderAction action) {
        this.action = action;
    }


    @Override
    public void handle(HotkeyHandler handler, SelectionContext selection)
            throws HotkeyException {
        boolean debug = HotkeyAction.isReleaseMode();

        // Only outside release mode and only when the context contains an order selection. Every
        // other case just logs that the selection is empty.
        if (!debug && WindowGroups.contains(selection, SelectionType.ORDER)) {
            // The source is set before opening so that the order context already knows it when the
            // handler opens the order.
            action.getOrderContext().setSource(selection.getSource());
            handler.openOrder(action, selection.getItems());
            return;
        }
        jutils.Log.info("selection is empty");
    }
}
