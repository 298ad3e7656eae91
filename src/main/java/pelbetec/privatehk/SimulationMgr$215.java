/*
 * Hotkey action that, while the simulation is active and an instrument is selected, turns a fixed
 * six-entry depth spec into a DeepLevel with the contract's minimum tick and applies it to the
 * instrument's depth model.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.MarketDataFields;

import jccp.DeepLevel;

class SimulationMgr$215 extends PrivateHotkeyAction {

    SimulationMgr$215(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        final Instrument2 security = client.getTabManager().getCurrentInstrument();
        if (security != null && client.getSimulation().isActive()) {
            // The prices in this spec are fixed, from 8 to 13, and do not follow the instrument's
            // last price.
            final String spec = "ib/0/1@10/,ib/1/1@9/,ib/2/1@8/,is/0/2@11/,is/1/2@12/,is/2/3@13/";
            final DeepLevel level = MarketDataFields.buildBook(security, spec, security.getContract().getMarketRule().getMinTick());
            security.getDepthModel().update(level);
        }
    }
}
