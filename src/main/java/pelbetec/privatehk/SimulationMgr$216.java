/*
 * Hotkey action that turns its own parameter into a depth update for the selected instrument:
 * MarketDataFields.buildBook reads the parameter with the contract details' minimum tick, and the
 * resulting DeepLevel goes into the market data's deep book.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.MarketDataFields;

import jccp.DeepLevel;

import pelbetec.HotkeyException;

import jutils.Log;

class SimulationMgr$216 extends PrivateHotkeyAction {

    SimulationMgr$216(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) throws HotkeyException {
        final Instrument2 security = client.getTabManager().getCurrentInstrument();
        final String[] guard = guardTokens();
        // An empty parameter or null guard tokens print a usage example instead of updating.
        if (guard != null && !Log.isEmpty(getParameter())) {
            // No selected instrument or an inactive simulation ends the action without output.
            if (security == null || !client.getSimulation().isActive()) {
                return;
            }
            final DeepLevel itemDepth = MarketDataFields.buildBook(security, getParameter(),
                    security.getContractDetails().getMarketRule().getMinTick());
            security.getMarketData().getDeepBook().update(itemDepth);
        } else {
            getOutput().println("Example: ib/1/3@96.84 see meaning in RecordUtilities.toMarketData");
        }
    }
}
