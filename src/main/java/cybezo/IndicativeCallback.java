package cybezo;

import jclient.Instrument2;

/**
 * Hears the contract that an indicative lookup confirmed, that none is needed, or that the lookup
 * failed.
 */
public interface IndicativeCallback {

    void onInstrumentConfirm(Instrument2 instrument);

    void onIndicativeContractNotRequired();

    void onIndicativeFailed(String message);
}
