/*
 * Adds a simulated depth level to one instrument's quote and fires its update. Without params it
 * adds an ask level of 99.0, size 5, to the first contract in the list and stops. With params it
 * looks only at stocks and updates at most one of them.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.DepthRecord;

import jfix.SecurityType;

class SimulationMgr$207 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        String[] params = PrivateHotkeyAction.getParams();
        // A random number from 0 to 99 that picks which empty-book stock gets updated.
        int leg = (int) (Math.random() * 100.0D);

        int count = 0;
        for (Instrument2 instrument : app().getContracts().list()) {
            if (params != null && instrument.securityType() != SecurityType.STOCK) {
                continue;
            }

            DepthRecord depth = instrument.quote().depth();
            int bidSize = depth.bidSize();
            if (params != null) {
                // only the randomly chosen instrument with an empty book is updated
                if (bidSize != 0 || depth.askSize() != 0 || ++count != leg) {
                    continue;
                }
                // Picks at random between a bid level of 101.0 with size 1 and an ask level of
                // 99.0 with size 5.
                if (Math.random() > 0.5D) {
                    depth.addBidLevel(101.0D, 1);
                } else {
                    depth.addAskLevel(99.0D, 5);
                }
            } else {
                depth.addAskLevel(99.0D, 5);
            }
            instrument.quote().fireUpdate();
            if (params == null) {
                break;
            }
        }
    }

    SimulationMgr$207(SimulationMgr owner, String name) {
        super(name);
    }
}
