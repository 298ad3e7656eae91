/*
 * When the component's window group yields an instrument, queues an UnavailableQuoteTask for it
 * with app().runLater; with no instrument it does nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;

class SimulationMgr$201 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        Instrument2 inst = WindowGroups.instrumentFor(component);
        if (inst != null)
            app().runLater(new UnavailableQuoteTask(this, inst));
    }

    SimulationMgr$201(SimulationMgr owner, String name) {
        super(name);
    }
}
