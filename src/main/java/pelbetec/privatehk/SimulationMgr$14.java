/*
 * Moves the last price of the instrument at the tab manager's current position by a small random
 * step, to simulate price movement. The new price is printed.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Random;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

class SimulationMgr$14 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$14(SimulationMgr owner, String name) {
        this.owner = owner;
        super(name);
    }

    @Override
    public void perform(ClientApp session, Component comp) {
        Position p = app().getTabManager().position();
        String[] guard = flowGuard();
        Instrument2 inst;
        // With a guard, a null position yields a null instrument, which the isMissing check then
        // stops.
        if (guard != null) {
            if (p == null) {
                inst = null;
            } else {
                inst = p.instrument();
            }
        } else {
            inst = p.instrument();
        }
        boolean ready = Instrument2.isMissing(inst);
        // With a guard, a missing instrument returns early and only an active one is updated.
        if (guard != null) {
            if (ready) {
                return;
            }
            ready = inst.isActive();
        }
        if (!ready) {
            return;
        }
        // nextInt(100) gives 0 to 99, so the direction runs from -50 to 49 and the price moves at
        // most 0.05 down or 0.049 up. For example, a draw of 73 adds 0.023.
        double direction = new Random().nextInt(100) - 50;
        double newPrice = inst.quote().lastPrice() + (direction * 0.001d);
        inst.quote().setLast(newPrice);
        output().println(String.format("Update %s last price to %s", inst.fullName(), Double.valueOf(newPrice)));
    }
}
