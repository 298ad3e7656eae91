package trader.common;

import jfix.ArConidExchangePair;

import trader.common.data.ContentValue;

/**
 * Resolves saved conid and exchange pairs to their contracts: the contract lookup under the name
 * that the portfolio views use.
 */
public final class ContractResolver {

    private ContractResolver() {
    }

    /** As {@link ContractLookup#lookup(ArConidExchangePair, boolean, ContentValue)}. */
    public static void resolve(ArConidExchangePair pairs, boolean exchangeOnly, ContentValue callback) {
        ContractLookup.lookup(pairs, exchangeOnly, callback);
    }
}
