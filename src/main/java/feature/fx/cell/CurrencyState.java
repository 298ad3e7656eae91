package feature.fx.cell;

import jclient.ContractLookup;
import jclient.Instrument2;

/**
 * The currency state of an FX cell: the currency contract, once its definition came.
 */
class CurrencyState {

    private volatile Instrument2 currency;

    /** Asks for the currency's definition; it is applied when it comes, a failure only logged. */
    void requestCurrency(ContractLookup.Query query) {
        query.request(new CurrencyListener(this));
    }

    /** @return the currency contract, null until its definition came */
    Instrument2 getCurrency() {
        return currency;
    }

    static void applyCurrency(CurrencyState state, Instrument2 currency) {
        state.currency = currency;
    }
}
