/*
 * Delays a selected fractional close order by writing a new good-after-time attribute, taken from
 * the client's current time plus one unit of the field stored in n. It reads the selected position
 * from the tab manager, takes its order, and does anything further only when flags are present. It
 * prints the old effective time (if set), the current time, the adjusted time and the effective
 * time after the update, so the console shows each step of the change.
 */
package pelbetec.privatehk;

import norrivio.attribs.GoodAfterTimeAttrib;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Order;
import jclient.Position;

import jutils.CalendarWrapper;

import trader.common.TraderException;

//DELAY INSTRUCTION
//Fractional Orders
class SimulationMgr$29 extends PrivateHotkeyAction {
    final SimulationMgr outer;
    
    SimulationMgr$29(final SimulationMgr outer, final String s) {
        super(s);
        this.outer = outer;
    }
    
    @Override
    public void perform(final ClientApp clientApp, final Component component) {
        final String[] flags = flags();
        // Calendar.HOUR
        final int n = 10;
        final Position position = this.getClient().getTabManager().position();
        Order order = null;
        if (flags != null) {
            if (position != null) {
                order = position.getOrder();
            }
        }
        else {
            order = position.getOrder();
        }
        // Without flags the action ends here, after the order lookup, and nothing is printed or
        // changed.
        if (flags == null) {
            return;
        }
        // A missing order or one that is not a fractional close falls through to the prompt at the
        // end instead of being changed.
        if (order != null && order.isFractionalClose()) {
            final CalendarWrapper cal = order.getAttributes().getEffectiveTime();
            // The old effective time is printed only when the order already has one.
            if (cal != null) {
                this.getOutput().print("Delay Fractional Order old EFFECTIVETIME " + order.getAttributes().getEffectiveTime());
            }
            // the new effective time is always one hour from now
            final CalendarWrapper now = CalendarWrapper.now(this.getClient());
            this.getOutput().print("Now " + now.format());
            now.add(n, 1);
            now.getTime();
            this.getOutput().print("changed " + now.format());
            try {
                // The attribute is set from the formatted string of the adjusted time. A
                // TraderException only prints its stack trace, and the next print still runs, so
                // the output then shows the unchanged effective time.
                order.setAttribute(GoodAfterTimeAttrib.class, now.format(), order.getContext());
            }
            catch (TraderException ex) {
                ex.printStackTrace();
            }
            this.getOutput().print("Delay Fractional Order new EFFECTIVETIME " + order.getAttributes().getEffectiveTime());
        }
        else {
            this.getOutput().print("Please select a close fractional order");
        }
    }
}
