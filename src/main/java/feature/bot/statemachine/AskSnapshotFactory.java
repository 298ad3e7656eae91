package feature.bot.statemachine;

import jclient.AskRecord;
import jclient.OptionQuote;

/** The ask side of the quote of a DepthBookController's contract: its ask price. */
class AskSnapshotFactory extends SideSnapshotFactory<AskRecord> {

    AskSnapshotFactory(DepthBookController owner) {
        super(owner);
    }

    @Override
    double sidePrice(OptionQuote quote) {
        return quote.getAsk();
    }
}
