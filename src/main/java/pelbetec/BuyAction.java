package pelbetec;

import jclient.OpenOrder;

/**
 * Hotkey action that opens buy orders for the selected contracts.
 */
public class BuyAction extends CreateOrderAction {

    private static final long serialVersionUID = 1L;

    public BuyAction() {
        super("Buy");
        getOrderCreator().setSide(OpenOrder.BUY);
    }
}
