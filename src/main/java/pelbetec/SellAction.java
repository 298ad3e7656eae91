package pelbetec;

import jclient.OpenOrder;

/**
 * Hotkey action that opens sell orders for the selected contracts.
 */
public class SellAction extends CreateOrderAction {

    private static final long serialVersionUID = 1L;

    public SellAction() {
        super("Sell");
        getOrderCreator().setSide(OpenOrder.SELL);
    }
}
