/*
 * For each pending order in the order book, sets transmit on its details, marks it active and
 * refreshes it, then prints DONE.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.OpenOrder;

class SimulationMgr$137 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$137(SimulationMgr owner, String name) {
        this.owner = owner;
        super(name);
    }

    @Override
    public void perform(ClientApp session, Component comp) {
        String[] guard = flowGuard();
        OpenOrder[] orders = app().orderBook().allOrders();
        for (OpenOrder r : orders) {
            // Without a guard the loop exits at the first order, so nothing changes and DONE is
            // not printed. With an empty book, DONE is printed either way.
            if (guard == null) {
                return;
            }
            if (r.isPending()) {
                r.details().setTransmit(true);
                r.setActive(true);
                r.refresh();
            }
        }
        output().println("DONE");
    }
}
