package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * Hotkey action that transmits the orders entered in this program that are still held (made but
 * not sent to the server).
 */
public class TransmitOrdersAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    public TransmitOrdersAction() {
        super(TagType.TRANSMIT.getKey(), ApplicationMode.TRADING);
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        boolean sent = false;
        for (OpenOrder order : app.orders()) {
            if (!order.isExternalOrder() && !order.isTransmitted() && !order.isFinished()) {
                sent |= app.orderCenter().transmit(order);
            }
        }
        if (!sent) {
            throw ActionException.notExecuted();
        }
    }
}
