/*
 * Hotkey action that prompts for a market cap on the order found under the given component,
 * prefilled with the order's current value. It writes the entry back into the order's attributes
 * and then calls update.
 */
package pelbetec.privatehk;

import norrivio.attribs.pricecap.MarketCapPrice;

import java.awt.Component;
import java.text.ParseException;

import jclient.ClientApp;
import jclient.Order;

import pelbetec.selection.WindowGroups;

import jutils.Log;

class MarketCapAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    MarketCapAction(SimulationMgr simulationMgr, String s) {
        super(s);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp clientApp, Component component) {
        Order order = WindowGroups.getOrder(component);
        String[] keys = PrivateHotkeyAction.getKeys();
        if (order != null) {
            String input = Log.showInputDialog(clientApp.getMainFrame(), "Enter Market Cap", "" + order.getAttributes().getMarketCap());
            // With keys present, an empty entry clears the cap by setting MarketCapPrice.NONE
            // instead of being parsed as a number.
            if (keys != null && Log.isEmpty(input)) {
                order.getAttributes().setMarketCapPrice(MarketCapPrice.NONE);
                order.update();
                return;
            }
            try {
                double marketCap = Log.parseNumber(input);
                order.getAttributes().setMarketCap(marketCap);
                order.update();
            } catch (ParseException e) {
                Log.logError(e);
            }
        }
    }
}
