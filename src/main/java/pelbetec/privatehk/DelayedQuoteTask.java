package pelbetec.privatehk;

import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * Shows the instrument's quote as delayed market data, on the event thread, and tells the
 * quote's listeners.
 */
class DelayedQuoteTask implements Runnable {
    final SimulationMgr$199 owner;
    private final Instrument2 instrument;

    DelayedQuoteTask(SimulationMgr$199 owner, Instrument2 instrument) {
        this.owner = owner;
        this.instrument = instrument;
    }

    @Override
    public void run() {
        OptionQuote quote = instrument.quote();
        quote.setDelayed(true);
        quote.publish();
        owner.getOutput().writeLine(instrument.getSymbol() + ": quote delayed");
    }
}
