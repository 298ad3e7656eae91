/*
 * Shows a message box on the main frame with the window group instrument's exchange followed
 * directly by its market data listing exchange; without an instrument it does nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;

import jutils.Log;

class SimulationMgr$205 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        Instrument2 inst = WindowGroups.instrumentFor(component);
        if (inst != null) {
            String mess = "Listing Exchange: " + inst.exchange() + "" + inst.marketData().listingExchange();

            Log.showMessage(ClientApp.mainFrame(), mess);
        }
    }

    SimulationMgr$205(SimulationMgr owner, String name) {
        super(name);
    }
}
