package feature.tape.ui;

import jclient.Instrument2;

/**
 * A tape table whose owner takes the contracts picked in it.
 */
public interface ContractSelectionListener {

    Owner getOwner();

    /** The window that shows the tape. */
    interface Owner {
        ContractSelector getContractSelector();
    }

    /** Shows the contract picked in the tape. */
    interface ContractSelector {
        void selectContract(Instrument2 contract);
    }
}
