package pelbetec;

import java.awt.Component;

import jclient.ActionContext;
import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.action.HotkeyMenuAction;
import trader.common.tag.TagType;

/**
 * Hotkey action that asks the server to cancel every order of the session that is still working.
 */
public class CancelAllOrdersAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    public CancelAllOrdersAction() {
        super(TagType.CANCEL_ORDERS.getKey(), ApplicationMode.TRADING);
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        app.getOrderManager().cancelOrders(app.orders(), null, ActionContext.DEFAULT);
    }

    public static HotkeyMenuAction createAction(HotkeyMgr mgr) {
        return new HotkeyMenuAction(mgr, new CancelAllOrdersAction());
    }
}
