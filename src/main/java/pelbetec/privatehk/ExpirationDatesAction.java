/*
 * Hotkey action that requests contract details for the selected position's instrument and hands
 * them to an ExpirationDatesHandler. It does this only when keys are present and the instrument's
 * contract info reports that it supports expirations.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import pelbetec.selection.WindowGroups;

class ExpirationDatesAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    ExpirationDatesAction(SimulationMgr simulationMgr, String s) {
        super(s);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp clientApp, Component component) {
        String[] keys = PrivateHotkeyAction.getKeys();
        Position position = getClient().getTabManager().position();
        if (keys != null) {
            if (position != null) {
                if (!Instrument2.isInvalid(position.getInstrument())) {
                    Instrument2 instrument = position == null ? WindowGroups.getInstrument(component) : position.getInstrument();
                    // Instruments without expiration support get their own message and return
                    // early, so no details request is sent for them.
                    if (!instrument.getContractInfo().supportsExpirations()) {
                        getMessageWriter().write("The EC currently selected does not support expiration dates. Please enter a valid EC");
                        return;
                    }
                    getClient().contractRequests().requestDetails(instrument, new ExpirationDatesHandler(this, instrument));
                    return;
                }
            }
            // Reached when no position is selected or its instrument is invalid; when keys are
            // null nothing is written at all.
            getMessageWriter().write("Please select a valid EC in main");
        }
    }
}
