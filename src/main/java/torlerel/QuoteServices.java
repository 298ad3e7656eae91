package torlerel;

import elrelin.BatchDefinition;

import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * The application's services around quotes: the index support, which says where the quotes of
 * index contracts come from.
 */
public class QuoteServices {

    private final IndexSupport indexSupport = new IndexSupport();

    public IndexSupport getIndexSupport() {
        return indexSupport;
    }

    /**
     * The quote line of a definition's contract: its symbol with bid, ask and last as the
     * contract's quote holds them, blank where a price is unset.
     */
    public String getQuote(BatchDefinition definition) {
        Instrument2 contract = definition.getSource();
        String symbol = definition.getSymbol();
        if (contract == null) {
            return symbol;
        }
        OptionQuote quote = contract.quote();
        return (symbol == null ? contract.getSymbol() : symbol) + "  " + price(quote.getBid()) + " / " + price(quote.getAsk())
                + "  " + price(quote.getLastPrice());
    }

    private static String price(double value) {
        return OptionQuote.isValid(value) ? OptionQuote.DETAIL_FORMAT.format(value) : "";
    }
}
