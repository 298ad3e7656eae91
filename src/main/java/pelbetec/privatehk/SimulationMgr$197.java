/*
 * Sets the window group instrument's reference price to 40.0, the same 40.0 passed in several
 * setValues positions. With params it stops when no instrument is found, and otherwise loads those
 * fixed values with a last size of 100.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;

import jutils.CalendarWrapper;

class SimulationMgr$197 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        Instrument2 contract = WindowGroups.instrumentFor(component);
        String[] params = PrivateHotkeyAction.getParams();
        if ((params != null) && (contract == null)) {
            return;
        }

        if (params != null) {
            // The last value is the app calendar's date string parsed as an int, so any string
            // that is not a plain integer throws.
            contract.marketData().setValues(50.0D, 40.0D, 100, 40.0D, 40.0D, -1, 45.0D, Integer.parseInt(CalendarWrapper.forApp(app()).dateString()));
            contract.quote().setLastSize(100);
        }

        contract.quote().setReferencePrice(40.0D);
    }

    SimulationMgr$197(SimulationMgr owner, String name) {
        super(name);
    }
}
