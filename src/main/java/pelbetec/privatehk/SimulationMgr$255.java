/*
 * Sets the first trading date of the instrument in the main table's selected position to the
 * action parameter. It returns silently when guardFlags gives null. It shows a message and stops
 * when there is no position, the instrument is undefined, the parameter is empty, or
 * StrictDateFormat cannot parse it.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.DateFormat;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;

import pelbetec.selection.WindowGroups;

import jutils.StrictDateFormat;
import jutils.Log;

class SimulationMgr$255 extends PrivateHotkeyAction {
    SimulationMgr$255(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        final String[] flags = PrivateHotkeyAction.guardFlags();
        // The position is read before the flags check, so the lookup runs even when the handler
        // then returns early.
        final Position position = clientApp().getTabManager().position();
        if (flags == null) {
            return;
        }
        if (position == null || Instrument2.isUndefined(position.instrument())) {
            messages().show("Please select a valid EC in main");
            return;
        }
        final Instrument2 instr = position != null ? position.instrument() : WindowGroups.selectedInstrument(focusedComponent);
        final String e = this.parameter();
        if (Log.isEmpty(e)) {
            messages().show("Please enter the new first trading date");
            return;
        }
        // Parsing only validates the text: the parsed value is discarded, and the raw parameter
        // string is what gets stored.
        try {
            ((DateFormat) new StrictDateFormat("")).parse(e);
        }
        catch (Exception background) {
            messages().show("Please enter the new start trading date in the format YYYYMMDD");
            return;
        }
        // The date is written straight onto the instrument's details object, and the confirmation
        // echoes the same unmodified string.
        instr.details().setFirstTradingDate(e);
        messages().show("First trading date is set to " + e + " for " + instr.description());
    }
}
