package torlerel;

import jclient.Instrument2;

/**
 * A listener that also learns which contract changed. It receives this call instead of
 * onStateChanged.
 */
public interface ContractUpdateListener
    extends BooleanStateListener {

    /**
     * Snapshot state of the given contract has changed
     */
    void onContractStateChanged(Instrument2 contract, boolean stateFlag);
}
