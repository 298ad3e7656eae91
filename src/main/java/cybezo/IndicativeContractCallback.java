package cybezo;

import jclient.Instrument2;

/**
 * Hears how the indicative contract of a contract was resolved: the contract whose data stands
 * in for it, that none is needed, or that the resolution failed.
 */
public interface IndicativeContractCallback {

    void onIndicativeContractResolved(Instrument2 indicativeContract);

    void onIndicativeContractNotRequired();

    void onIndicativeContractFailed(String message);
}
