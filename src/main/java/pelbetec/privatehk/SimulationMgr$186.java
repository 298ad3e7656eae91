/*
 * Logs the call, then hands a new OvernightActivity to the AutomationMgr found for the current
 * app's client id; the passed clientApp and component are not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

import twslaunch.jutils.AutomationMgr;
import twslaunch.jutils.OvernightActivity;

class SimulationMgr$186 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        Log.info("'simulate overnight activity' action called from SimulationMgr");
        AutomationMgr.forClient(app().clientId()).run(new OvernightActivity());
    }

    SimulationMgr$186(SimulationMgr owner, String name) {
        super(name);
    }
}
