/*
 * Constructs an OrderComparator in a local variable and returns; execute throws no HotkeyException
 * itself even though its signature allows one.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyException;

class SimulationMgr$20 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component)
            throws HotkeyException {
        OrderComparator oc = new OrderComparator();
    }

    SimulationMgr$20(SimulationMgr owner, String name) {
        super(name);
    }
}
