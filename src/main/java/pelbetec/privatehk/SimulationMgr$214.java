/*
 * Hotkey action that, while the simulation is active and an instrument is selected, builds a depth
 * update around the instrument's last price and minimum tick and applies it to the instrument's
 * depth model. Successive calls switch between two specs through the m_stateCount counter.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.MarketDataFields;

import jccp.DeepLevel;

class SimulationMgr$214 extends PrivateHotkeyAction {

    /**
     * Number of executions so far; an even value picks the five-entry spec and an odd one the
     * single-entry spec.
     */
    private int m_stateCount;

    SimulationMgr$214(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        final Instrument2 security = client.getTabManager().getCurrentInstrument();
        if (security != null && client.getSimulation().isActive()) {
            final double last = security.getRecord().getLastPrice();
            final double tick = security.getContract().getMarketRule().getMinTick();
            String s = null;
            // alternates between a deep book around the last price and a single update
            switch (this.m_stateCount++ % 2) {
                case 0:
                    // Example: last 10.0 and tick 0.5 give entries at 10.0, 10.5, 9.5, 11.0 and
                    // 11.5.
                    s = "ib/0/100@" + last + ",ib/1/200@" + (last + tick * 1.0d) + ",ib/1/200@" + (last - tick * 1.0d) + ",ib/2/300@"
                            + (last + tick * 2.0d) + ",ib/3/100@" + (last + tick * 3.0d);
                    break;
                case 1:
                    s = "ub/1000/100@" + last;
                    break;
            }
            final DeepLevel level = MarketDataFields.buildBook(security, s, tick);
            security.getDepthModel().update(level);
        }
    }
}
