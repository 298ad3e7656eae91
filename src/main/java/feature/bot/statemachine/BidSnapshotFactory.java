package feature.bot.statemachine;

import jclient.BidRecord;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Record;
import jclient.record.QuoteSnapshot;

/**
 * The bid side of the quote of a DepthBookController's contract as it stands: the bid, the close
 * price, and whether live data comes. Without a contract there is no price and nothing is live.
 */
class BidSnapshotFactory implements QuoteSnapshot<BidRecord> {
    final DepthBookController owner;

    BidSnapshotFactory(DepthBookController owner) {
        this.owner = owner;
    }

    @Override
    public double price(Record.PriceUsage usage) {
        Instrument2 contract = owner.getInstrument();
        return Instrument2.isEmpty(contract) ? OptionQuote.UNSET : contract.quote().getBid();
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
