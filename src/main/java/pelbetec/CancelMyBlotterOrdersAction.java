package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.ActionContext;
import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * Hotkey action that asks the server to cancel the working orders entered in this program; orders
 * made outside it stay.
 */
public class CancelMyBlotterOrdersAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    public CancelMyBlotterOrdersAction() {
        super(TagType.CANCEL_MY_ORDERS.getKey(), ApplicationMode.TRADING);
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        List<OpenOrder> mine = new ArrayList<OpenOrder>();
        for (OpenOrder order : app.orders()) {
            if (!order.isExternalOrder() && order.isCancellable()) {
                mine.add(order);
            }
        }
        if (mine.isEmpty()) {
            throw ActionException.notExecuted();
        }
        app.getOrderManager().cancelOrders(mine, null, ActionContext.DEFAULT);
    }
}
