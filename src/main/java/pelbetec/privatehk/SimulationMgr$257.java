/*
 * Feeds a synthetic top-of-book tick for the instrument selected around the focused component into
 * the shared GenericTick handler, using the parameter's bytes as the payload.
 */
package pelbetec.privatehk;

import java.awt.Component;

import torlerel.GenericTick;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.ClientApp;

import pelbetec.selection.WindowGroups;

import jutils.Log;

class SimulationMgr$257 extends PrivateHotkeyAction {
    SimulationMgr$257(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        final Instrument2 instrument = WindowGroups.selectedInstrument(focusedComponent);
        final String[] flags = PrivateHotkeyAction.guardFlags();
        final String e = this.parameter();
        // Nothing happens when guardFlags gives null; otherwise a missing selection only logs a
        // warning.
        if (flags != null) {
            if (instrument == null) {
                Log.warning("EC must be selected");
                return;
            }
            // getBytes uses the platform default charset, so the payload bytes depend on the JVM's
            // encoding.
            GenericTick.tickHandler.onTick(0, 0.0, e.getBytes(), instrument.contractId(), instrument.exchange(), MarketDataType.TOP);
        }
    }
}
