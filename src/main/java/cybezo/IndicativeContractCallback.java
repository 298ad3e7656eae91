package cybezo;

import jclient.Instrument2;

/**
 * Hears how the indicative contract of a contract was resolved: the contract whose data stands
 * in for it, that none is needed, or that the resolution failed.
 */
public interface IndicativeContractCallback {

    default void onIndicativeContractResolved(Instrument2 indicativeContract) {
        onIndicativeContract(indicativeContract);
    }

    /** The contract whose data stands in for the one asked about (the resolved handler's other name). */
    default void onIndicativeContract(Instrument2 indicativeContract) {
        jutils.Log.debug("Indicative contract not handled: " + indicativeContract);
    }

    void onIndicativeContractNotRequired();

    void onIndicativeContractFailed(String message);
}
