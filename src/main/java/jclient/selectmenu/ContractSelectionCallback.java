package jclient.selectmenu;

import jutils.LookupResult;

/**
 * Told how the lookup of chosen contracts ended.
 */
public interface ContractSelectionCallback {

    /**
     * @param contracts the contracts found
     */
    void onContractsResolved(LookupResult contracts);

    /**
     * @param source what asked for the lookup
     * @param contractId the contract that failed
     */
    void onError(Object source, String contractId);
}
