package trader.common.quote;

import jclient.Instrument2;
import jfix.SecurityType;

/**
 * Stands in a row of a quote table for the contract the user is still typing: a contract with the
 * typed symbol and nothing else.
 */
public class PlaceholderQuote extends Instrument2 {

    public PlaceholderQuote(String symbol) {
        super(0, symbol, SecurityType.NONE, "", "");
    }
}
