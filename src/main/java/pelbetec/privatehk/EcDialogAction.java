/*
 * Hotkey action that, when PrivateHotkeyAction.getKeys returns keys, takes the instrument of the
 * position selected in the client's tab manager. It asks the client's contract request service for
 * that instrument's details and passes a ContractDetailsWriter built from this action and the
 * instrument. With no position or an invalid instrument it writes a prompt, and with no keys it
 * does nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

/**
 * Requests contract details for the selected position's instrument and hands the result to a
 * ContractDetailsWriter.
 */
class EcDialogAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    EcDialogAction(SimulationMgr simulationMgr, String s) {
        super(s);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp clientApp, Component component) {
        String[] keys = PrivateHotkeyAction.getKeys();
        Position position = getClient().getTabManager().position();
        if (keys != null) {
            if (position != null) {
                Instrument2 instrument = position.getInstrument();
                if (!Instrument2.isInvalid(instrument)) {
                    instrument = position.getInstrument();
                    // Returning here skips the prompt below, which is reached only when the
                    // position is missing or its instrument is invalid.
                    getClient().contractRequests().requestDetails(instrument, new ContractDetailsWriter(this, instrument));
                    return;
                }
            }
            getMessageWriter().write("Please select a valid EC in main");
        }
    }
}
