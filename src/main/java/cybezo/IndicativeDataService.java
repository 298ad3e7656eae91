package cybezo;

import jclient.Instrument2;

/**
 * Tells which contract's data stands in for a contract's own, for the purpose asked: an indicative
 * contract takes its underlying's (as its trading hours do); any other contract needs none.
 */
public class IndicativeDataService {

    public void request(Instrument2 contract, IndicativeDataContractMgr$IndicativeDataPurpose purpose, IndicativeCallback callback) {
        if (contract == null || !contract.isIndicative()) {
            callback.onIndicativeContractNotRequired();
            return;
        }
        Instrument2 underlying = contract.getUnderlying();
        if (underlying == null) {
            callback.onIndicativeFailed("No underlying stands in for the " + purpose + " of " + contract);
        } else {
            callback.onInstrumentConfirm(underlying);
        }
    }
}
