/*
 * Builds a text message from the current instrument's PriceUtils id, negated shares and rate, then
 * appends each SlbEntry's name, negated shares and rate. It sends the result as a FixTextMessage
 * through the client's message queue. With params it needs permission and a selected instrument.
 * Example: 200 shares appear as -200.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Iterator;

import feature.slb.SlbEntry;

import brokerage.PriceUtils;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.FixTextMessage;

import jutils.Log;

class SimulationMgr$188 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        String[] params = PrivateHotkeyAction.getParams();
        ClientApp client = clientApp;
        if (params != null && !client.permissions().isAllowed()) {
            return;
        }
        Instrument2 instrument = client.getTabManager().getCurrentInstrument();
        if (params != null && Instrument2.isMissing(instrument)) {
            Log.error("");
            return;
        }
        PriceUtils priceUtils = instrument.marketData().priceUtils();
        int id = priceUtils.id();
        int shares = priceUtils.shares();
        double rate = priceUtils.rate();
        String message = "" + id + "" + -shares + "" + rate + "";
        for (Iterator iterator = priceUtils.entries().iterator(); iterator.hasNext(); ) {
            SlbEntry entry = (SlbEntry) iterator.next();
            String name = entry.name();
            int entryShares = entry.shares();
            double entryRate = entry.rate();
            message = message + "" + name + "" + -entryShares + "" + entryRate + "";
            // Without params the method returns here after appending the first entry.
            if (params == null) {
                // stops after the first entry without sending
                return;
            }
        }
        // Reached with params whatever the entry count, or without params only when the entry list
        // is empty.
        clientApp.messageQueue().send(new FixTextMessage(message));
    }

    SimulationMgr$188(SimulationMgr owner, String name) {
        super(name);
    }
}
