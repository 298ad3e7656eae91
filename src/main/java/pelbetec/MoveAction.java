package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.OpenOrder;

import jmarketrules.MarketRules;

import pelbetec.selection.SelectionApplicable;

/**
 * Base of the hotkey actions that change the selected orders, such as moving their price: the
 * change is a task run on each selected order.
 */
public abstract class MoveAction extends HotkeyAction implements SelectionApplicable {

    private static final long serialVersionUID = 1L;

    protected MoveAction(String tag) {
        super(tag, ApplicationMode.TRADING);
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        execute(app, source);
    }

    /** Back to the default version; subclasses reset their own parameters. */
    @Override
    public void reset() {
        resetVersion();
    }

    /**
     * Runs the task on each order selected in the parent's window.
     *
     * @throws ActionException when no selected order took the task
     */
    protected static void runAction(Component parent, SelectionHotkeyHandler task) throws ActionException {
        execute(parent, task);
    }

    /**
     * The market rules the order's prices follow: its contract's, else the default rules its
     * contract formats prices with until its own arrive; null without an order.
     */
    protected static MarketRules getOrderRules(OpenOrder order) {
        return order == null ? null : order.getMarketRules() != null ? order.getMarketRules() : order.getInstrument().getPriceFormatter();
    }
}
