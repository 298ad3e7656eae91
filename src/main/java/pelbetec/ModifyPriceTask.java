package pelbetec;

import jclient.OpenOrder;
import jclient.Order;

import pelbetec.selection.SelectionInfo;

import trader.common.hotkey.HotkeyHandler;

/**
 * Moves or sets the limit price of one selected order, as its modify price action's parameters
 * say. A transmitted change goes to the window's hotkey handler; otherwise the order keeps the new
 * price, marked changed, until it is transmitted.
 */
final class ModifyPriceTask implements SelectionHotkeyHandler {
    private final ModifyPriceParams params;
    private final boolean transmit;
    private final ModifyPriceAction action;

    ModifyPriceTask(ModifyPriceParams params, boolean transmit, ModifyPriceAction action) {
        this.params = params;
        this.transmit = transmit;
        this.action = action;
    }

    @Override
    public void handle(HotkeyHandler handler, Order order, SelectionInfo selection) {
        if (!(order instanceof OpenOrder)) {
            return;
        }
        OpenOrder openOrder = (OpenOrder) order;
        if (!ModifyPriceAction.accessCanModify(openOrder, params, true)) {
            return;
        }
        double price = ModifyPriceAction.accessComputeNewPrice(params, openOrder);
        if (price == Double.MAX_VALUE) {
            jutils.Log.info(action.getTitle() + ": no reference price for order " + openOrder.getOrderId());
            return;
        }
        openOrder.setLimitPrice(price);
        openOrder.markChanged();
        if (transmit) {
            handler.handle(openOrder);
        }
    }
}
