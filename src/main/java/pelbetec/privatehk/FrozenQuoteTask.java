package pelbetec.privatehk;

import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * Shows the instrument's quote as frozen market data (the last values of a closed market), on
 * the event thread, and tells the quote's listeners.
 */
class FrozenQuoteTask implements Runnable {
    final SimulationMgr$200 owner;
    private final Instrument2 instrument;

    FrozenQuoteTask(SimulationMgr$200 owner, Instrument2 instrument) {
        this.owner = owner;
        this.instrument = instrument;
    }

    @Override
    public void run() {
        OptionQuote quote = instrument.quote();
        quote.setFrozen(true);
        quote.publish();
        owner.getOutput().writeLine(instrument.getSymbol() + ": quote frozen");
    }
}
