package pelbetec.privatehk;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * Shows the instrument's top of book as unavailable, as when its market data is not permitted,
 * on the event thread, and tells the quote's listeners.
 */
class UnavailableQuoteTask implements Runnable {
    final SimulationMgr$201 owner;
    private final Instrument2 instrument;

    UnavailableQuoteTask(SimulationMgr$201 owner, Instrument2 instrument) {
        this.owner = owner;
        this.instrument = instrument;
    }

    @Override
    public void run() {
        OptionQuote quote = instrument.quote();
        quote.setAvailability(false, MarketDataType.TOP);
        quote.publish();
        owner.getOutput().writeLine(instrument.getSymbol() + ": top of book unavailable");
    }
}
