package cybezo;

import jclient.Instrument2;

/**
 * Hears how the indicative contract of a requested contract was resolved: the contract to use,
 * that none is needed, or that the resolution failed.
 */
public interface IndicativeContractListener {

    /** The contract to ask for data instead of the requested one. */
    void onRequest(Instrument2 contract);

    /** The requested contract serves as it is. */
    void onIndicativeContractNotRequired();

    void onFailure(String contract);
}
