package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;

/**
 * A task that follows the contract set of its service.
 */
public interface ContractSetListener {

    /**
     * @return the contracts of the service
     */
    Collection<ContractID> getContracts();

    void onContractAdded(ContractID contract);

    void onContractRemoved(ContractID contract);

    /**
     * The organizer's groups changed: the task places its contracts again.
     */
    void refreshOrganizer();
}
