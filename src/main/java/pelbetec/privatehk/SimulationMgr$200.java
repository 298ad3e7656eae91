/*
 * When the component's window group yields an instrument, queues a FrozenQuoteTask for it with
 * app().runLater; with no instrument it does nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;

class SimulationMgr$200 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        Instrument2 inst = WindowGroups.instrumentFor(component);
        if (inst != null)
            app().runLater(new FrozenQuoteTask(this, inst));
    }

    SimulationMgr$200(SimulationMgr owner, String name) {
        super(name);
    }
}
