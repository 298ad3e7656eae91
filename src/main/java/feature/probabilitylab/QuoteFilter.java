package feature.probabilitylab;

import jclient.Instrument2;

import jfix.SecurityType;

/**
 * Which contracts the lab shows: the underlyings that options are listed on (stocks, indexes and
 * futures). Any other contract is filtered out.
 */
public final class QuoteFilter {

    private QuoteFilter() {
    }

    public static boolean isSupported(Instrument2 contract) {
        if (Instrument2.isEmpty(contract)) {
            return false;
        }
        SecurityType type = contract.getSecurityType();
        return type == SecurityType.STK || type == SecurityType.IND || type == SecurityType.FUT;
    }

    public static boolean isFiltered(Instrument2 contract) {
        return !isSupported(contract);
    }
}
