package solleza.data;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;

/**
 * The prices that the markers of a chart's axis show, read from the contract's quote. The quote
 * carries no volatilities and no open interest: those markers stay empty (UNSET) until it does.
 */
public enum MarkerPrice implements PriceSource {
    /** The last trade, the close while there is none. */
    LAST_OR_CLOSE,
    /** The middle of bid and ask, the close while a side is missing. */
    MID_OR_CLOSE,
    BID,
    ASK,
    CLOSE,
    HIST_VOL_ONLY,
    IMPL_VOL_ONLY,
    OPEN_INTEREST,
    OPEN_INTEREST_WITH_TOTAL,
    FEE_RATE_ONLY,
    NONE;

    @Override
    public double getPrice(Instrument2 contract, KeepAlivePreference preference) {
        OptionQuote quote = contract == null ? null : contract.dataRecord().getQuote(preference);
        if (quote == null) {
            return OptionQuote.UNSET;
        }
        switch (this) {
            case LAST_OR_CLOSE:
                return OptionQuote.isValid(quote.last()) ? quote.last() : quote.closePrice();
            case MID_OR_CLOSE:
                return OptionQuote.isValid(quote.markPrice()) ? quote.markPrice() : quote.closePrice();
            case BID:
                return quote.bid();
            case ASK:
                return quote.ask();
            case CLOSE:
                return quote.closePrice();
            case FEE_RATE_ONLY:
                return quote.feeRate();
            default:
                return OptionQuote.UNSET;
        }
    }
}
