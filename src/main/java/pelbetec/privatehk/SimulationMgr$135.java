/*
 * Simulates market data on the instrument of the selected row in the current page's table. It
 * moves the quote's bid to the bid/ask midpoint and records a tick under the quote's contract key.
 * If there is no table, no selected row or no instrument, the user is prompted to select a valid
 * ticker row.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.QuoteRecorder;

import jtable.basic.MouseHandler;

import jutils.Log;

class SimulationMgr$135 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$135(SimulationMgr owner, String name) {
        this.owner = owner;
        super(name);
    }

    @Override
    public void perform(ClientApp sess, Component comp) {
        String[] guard = flowGuard();
        // The main component of the current page's frame must be a CustomTable before any row can
        // be read.
        MouseHandler mh = app().windowManager().frameFor(app().selection().currentPage()).mainComponent();
        boolean done = mh instanceof CustomTable;
        // done is reset so that it ends true only once an instrument is found. Without a guard,
        // done keeps the instanceof result and nothing is simulated.
        if (guard != null && done) {
            done = false;
            int idx = ((CustomTable) mh).getSelectedRow();
            // A negative index means no row is selected, which falls through to the prompt.
            if (idx >= 0) {
                Position p = ((CustomTable) mh).page().rowAt(idx);
                Instrument2 inst = p.instrument();
                if (inst != null) {
                    output().println("Simulate data on:" + p.instrument().displayName());
                    inst = p.instrument();
                    OptionQuote oq = inst.optionQuote();
                    // The bid changes only when it is valid and an ask exists. For example, a bid
                    // of 10.0 and an ask of 10.4 give a new bid of 10.2.
                    if (Log.isValid(oq.marketData().bid())) {
                        if (oq.hasAsk()) {
                            oq.marketData().setBid((oq.marketData().bid() + oq.ask()) / 2.0d);
                        }
                    }
                    QuoteRecorder r = oq.recorder();
                    // A tick is only added under the quote's contract key, when it has one.
                    if (Log.isNotEmpty(oq.marketData().contractKey())) {
                        // Times are in epoch seconds. The tick gets 10.0 for both values and a
                        // window from 300 seconds before now to 300 seconds after; for example,
                        // now=1000 gives 700 to 1300.
                        long now = System.currentTimeMillis() / 1000;
                        r.addTick(oq.marketData().contractKey(), 10.0d, 10.0d, now, now - 300, now + 300);
                    }
                    done = true;
                }
            }
        }
        if (!done) {
            output().println("Please select valid ticker row on a page");
        }
    }
}
