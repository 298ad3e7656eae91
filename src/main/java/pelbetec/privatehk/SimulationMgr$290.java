/*
 * Adds or removes an ibtype string on the instrument of the selected position, driven by typed
 * input of the form "+ <ibtype>" or "- <ibtype>". The instrument comes from the tab manager's
 * selected position. Input is split on single spaces and must give exactly two parts. For example
 * "+ X" adds X and "- X" removes it, while "+ X Y" has three parts and only prints the usage hint.
 * Any other first part also prints the usage hint.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jutils.Log;

//ADDS IBTYPE TO EC
class SimulationMgr$290 extends PrivateHotkeyAction {
    final SimulationMgr outer;
    
    SimulationMgr$290(final SimulationMgr outer, final String s) {
        super(s);
        this.outer = outer;
    }
    
    @Override
    public void perform(final ClientApp clientApp, final Component component) {
        final Position position = this.getClient().getTabManager().position();
        final String[] flags = flags();
        Instrument2 instrument = null;
        if (flags == null || position != null) {
            instrument = position.getInstrument();
        }
        if (instrument != null) {
            final String s = this.getInput();
            if (flags != null) {
                // Input that Log.isNotEmpty rejects stops the action after the usage hint, before
                // split is called.
                if (!Log.isNotEmpty(s)) {
                    this.getOutput().print("Please type \"+ <ibtype>\" to insert or \"- <ibtype>\" to remove an ibtype");
                    return;
                }
                final String[] split = s.split(" ");
                if (split.length != 2) {
                    this.getOutput().print("Please type \"+ <ibtype>\" to insert or \"- <ibtype>\" to remove an ibtype");
                }
                else if ("+".equals(split[0])) {
                    instrument.getIbTypes().add(split[1]);
                }
                else if ("-".equals(split[0])) {
                    instrument.getIbTypes().remove(split[1]);
                }
                else {
                    this.getOutput().print("Please type \"+ <ibtype>\" to insert or \"- <ibtype>\" to remove an ibtype");
                }
                // After a flagged attempt the method returns, so neither the no-flags path below
                // nor the final prompt runs.
                return;
            }
            // without flags only a two-part "- <ibtype>" input removes an ibtype
            final String[] split = s.split(" ");
            // Only the remove form is honoured on this path; a "+" input does not add anything.
            if (split.length == 2 && "-".equals(split[0])) {
                instrument.getIbTypes().remove(split[1]);
                this.getOutput().print("Please type \"+ <ibtype>\" to insert or \"- <ibtype>\" to remove an ibtype");
            }
            this.getOutput().print("Please type \"+ <ibtype>\" to insert or \"- <ibtype>\" to remove an ibtype");
        }
        this.getOutput().print("Please select an EC");
    }
}
