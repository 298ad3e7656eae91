package trader.common;

import jfix.ArConidExchangePair;

import trader.common.data.ContentValue;

/**
 * Finds the contracts that a page filters on: the contract lookup under the name that the pages
 * use.
 */
public final class FilterCallback {

    private FilterCallback() {
    }

    /** As {@link ContractLookup#lookup(ArConidExchangePair, boolean, ContentValue)}. */
    public static void lookupContracts(ArConidExchangePair pairs, boolean exchangeOnly, ContentValue callback) {
        ContractLookup.lookup(pairs, exchangeOnly, callback);
    }
}
