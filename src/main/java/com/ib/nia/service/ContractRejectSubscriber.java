package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A visitor told when the service rejects one of its contracts.
 */
public abstract class ContractRejectSubscriber extends ResultVisitor {

    public abstract void onContractReject(ContractID contract, String reason);
}
