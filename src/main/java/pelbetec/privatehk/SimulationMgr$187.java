/*
 * Pushes simulated market data into the current instrument's OptionQuote in up to four steps. Step
 * 0 writes fixed defaults, and steps 1, 2 and 3 add +0.1/+101, 0/0 and -0.1/-100 to the rates and
 * sizes. Without params the switch falls through, so one call runs every step from the chosen
 * start. With params the caller needs permission and a selected instrument, and m_counter moves
 * forward by one on each call so that each call runs a single step. Each write ends with
 * fireUpdate so listeners see the new values.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.PriceRecord;

import jutils.Log;

class SimulationMgr$187 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        // Non-null params selects the stepped, permission-checked mode; with null params target
        // stays the ClientApp.instance() singleton instead of the passed clientApp.
        String[] params = PrivateHotkeyAction.getParams();
        ClientApp target = ClientApp.instance();
        if (params != null) {
            if (!target.permissions().isAllowed()) {
                Log.warning("slb market data push private hotkey is not allowed");
                return;
            }
            target = clientApp;
        }

        Instrument2 instrument = target.getTabManager().getCurrentInstrument();
        // Without params this picks where the fall-through starts: 0 with an instrument, 1
        // without. In stepped mode it only flags a missing instrument before the counter replaces
        // it.
        int step = Instrument2.isMissing(instrument) ? 1 : 0;
        if (params != null) {
            if (step != 0) {
                Log.error("Select EC");
                return;
            }
            String s = getArgument();
            // "reset" sets the counter to -1 so the increment below gives 0. Example: counter 2
            // plus "reset" gives -1, then 0, so step 0 reapplies the defaults.
            if ("reset".equalsIgnoreCase(s)) {
                m_counter = -1;
            }
            m_counter++;
            step = m_counter;
        }

        // Without parameters all following steps run in sequence.
        switch (step) {
            case 0:
                applyDefaults(instrument);
                if (params != null) {
                    return;
                }
            case 1:
                applyAdjustment(instrument, 0.1, 101);
                if (params != null) {
                    return;
                }
            case 2:
                applyAdjustment(instrument, 0.0, 0);
                if (params != null) {
                    return;
                }
            case 3:
                applyAdjustment(instrument, -0.1, -100);
                if (params != null) {
                    return;
                }
                // Reached only without params, because stepped mode returns after step 3.
                m_counter = 0;
                break;
            // In stepped mode the fifth call finds counter 4, does nothing and sets 0, so the next
            // call increments to 1 and runs step 1; step 0 only comes back through "reset".
            default:
                m_counter = 0;
                break;
        }
    }

    /**
     * Writes fixed bid, ask, last, fee, rebate and indicative values but leaves bid and ask sizes
     * as they are, then fires one update.
     */
    private void applyDefaults(Instrument2 instrument) {
        OptionQuote quote = instrument.quote();
        quote.setBid(1.1);
        quote.setAsk(2.2);
        quote.setLast(1.2);
        quote.setLastSize(75);
        quote.setFeeRate(0.1);
        quote.setFeeSize(102);
        quote.setRebateRate(0.2);
        quote.setRebateSize(202);
        quote.indicative().setRate(0.15D);
        quote.indicative().setSize(300);
        quote.fireUpdate();
    }

    /**
     * In stepped mode, a quote whose fee rate is still Double.MAX_VALUE gets the defaults instead
     * of the shift. Otherwise the current values are first copied into the price record, bid and
     * ask prices move by delta, and zero sizes start at 101 and 201. Example for step 1: bid size
     * 0 becomes 101, and 150 becomes 251.
     */
    private void applyAdjustment(Instrument2 instrument, double delta, int sizeDelta) {
        OptionQuote quote = instrument.quote();
        String[] params = PrivateHotkeyAction.getParams();
        // Double.MAX_VALUE marks a quote that has not been initialised yet
        boolean unset = quote.feeRate() == Double.MAX_VALUE;
        if (params != null) {
            if (unset) {
                applyDefaults(instrument);
                return;
            }
            copyToProfile(instrument);
            quote.setBid(quote.bid() + delta);
            quote.setAsk(quote.ask() + delta);
            quote.setBidSize(quote.bidSize() == 0 ? 101 : quote.bidSize() + sizeDelta);
            quote.setAskSize(quote.askSize() == 0 ? 201 : quote.askSize() + sizeDelta);
        } else {
            if (unset) {
                // Without params the bid and ask prices are not shifted. An unset quote gets bid
                // size 101 before sizeDelta is added, so step 1 leaves 202.
                quote.setBidSize(101);
            }
            quote.setBidSize(quote.bidSize() + sizeDelta);
            quote.setAskSize(quote.askSize() + sizeDelta);
        }
        // These fields shift in both modes. Step 2 passes 0 and 0, so values stay the same but
        // fireUpdate still notifies listeners.
        quote.setLast(quote.last() + delta);
        quote.setLastSize(quote.lastSize() + sizeDelta);
        quote.setFeeRate(quote.feeRate() + delta);
        quote.setFeeSize(quote.feeSize() + sizeDelta);
        quote.setRebateRate(quote.rebateRate() + delta);
        quote.setRebateSize(quote.rebateSize() + sizeDelta);
        quote.indicative().setRate(quote.indicative().rate() + delta);
        quote.indicative().setSize(quote.indicative().size() + sizeDelta);
        quote.fireUpdate();
    }

    /**
     * Snapshots ten quote fields into the instrument's PriceRecord before a shift, so the record
     * holds the values from before the step. The indicative rate and size are not copied.
     */
    private void copyToProfile(Instrument2 instrument) {
        OptionQuote quote = instrument.quote();
        PriceRecord pr = instrument.priceRecord();
        pr.setBid(quote.bid());
        pr.setAsk(quote.ask());
        pr.setBidSize(quote.bidSize());
        pr.setAskSize(quote.askSize());
        pr.setLast(quote.last());
        pr.setLastSize(quote.lastSize());
        pr.setFeeRate(quote.feeRate());
        pr.setFeeSize(quote.feeSize());
        pr.setRebateRate(quote.rebateRate());
        pr.setRebateSize(quote.rebateSize());
    }

    /**
     * Starts at -1 so the first stepped call lands on step 0.
     */
    private int m_counter = -1;

    SimulationMgr$187(SimulationMgr owner, String name) {
        super(name);
    }
}
