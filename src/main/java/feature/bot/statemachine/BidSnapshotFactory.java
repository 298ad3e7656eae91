package feature.bot.statemachine;

import jclient.BidRecord;
import jclient.OptionQuote;

/** The bid side of the quote of a DepthBookController's contract: its bid price. */
class BidSnapshotFactory extends SideSnapshotFactory<BidRecord> {

    BidSnapshotFactory(DepthBookController owner) {
        super(owner);
    }

    @Override
    double sidePrice(OptionQuote quote) {
        return quote.getBid();
    }
}
