package feature.fx.cell;

import jclient.Instrument2;

/**
 * The instruments an info state of a cell reads: the quote's own (primary) instrument and the
 * secondary one (the pair at another venue), Instrument2.NONE while there is none.
 */
public class CellContext {

    private final PriceQuote quote;

    public CellContext(PriceQuote quote) {
        this.quote = quote;
    }

    public Instrument2 getPrimary() {
        return quote.getPrimary();
    }

    public Instrument2 getSecondary() {
        return Instrument2.nonNull(quote.getSecondary().getInstrument());
    }
}
