/*
 * Finds the instrument of the component's window group and schedules a ClearQuoteTask for it on
 * ActivityTimer with a delay of 5000; that task acts on the quote later.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;

import twslaunch.jutils.thread.ActivityTimer;

class SimulationMgr$194 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        Instrument2 inst = WindowGroups.instrumentFor(component);
        ActivityTimer.schedule(5000, new ClearQuoteTask(this, inst));
    }

    SimulationMgr$194(SimulationMgr owner, String name) {
        super(name);
    }
}
