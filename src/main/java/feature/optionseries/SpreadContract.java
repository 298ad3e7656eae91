package feature.optionseries;

import jclient.Instrument2;

import jfix.SecurityType;

/**
 * A spread (combination) contract picked in an option series: it is not published to the
 * window group as a single contract is.
 */
class SpreadContract extends Instrument2 {

    SpreadContract(int conid, String symbol, String exchange, String currency) {
        super(conid, symbol, SecurityType.BAG, exchange, currency);
    }
}
