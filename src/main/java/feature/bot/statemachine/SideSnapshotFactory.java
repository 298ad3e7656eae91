package feature.bot.statemachine;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Record;
import jclient.record.QuoteSnapshot;

/**
 * One side of the quote of a DepthBookController's contract as it stands: the side's price, the
 * close price, and whether live data comes. Without a contract there is no price and nothing is
 * live.
 */
abstract class SideSnapshotFactory<R> implements QuoteSnapshot<R> {
    final DepthBookController owner;

    SideSnapshotFactory(DepthBookController owner) {
        this.owner = owner;
    }

    /** The side's price in the contract's quote. */
    abstract double sidePrice(OptionQuote quote);

    @Override
    public double price(Record.PriceUsage usage) {
        Instrument2 contract = owner.getInstrument();
        return Instrument2.isEmpty(contract) ? OptionQuote.UNSET : sidePrice(contract.quote());
    }

    @Override
    public double closePrice() {
        Instrument2 contract = owner.getInstrument();
        return Instrument2.isEmpty(contract) ? OptionQuote.UNSET : contract.quote().closePrice();
    }

    @Override
    public boolean isLive() {
        Instrument2 contract = owner.getInstrument();
        return !Instrument2.isEmpty(contract) && contract.quote().isLive();
    }
}
