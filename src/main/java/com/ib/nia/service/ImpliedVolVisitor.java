package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Subscribes to the implied volatility of one contract.
 */
public class ImpliedVolVisitor extends ResultVisitor {

    private final ContractID conid;

    public ImpliedVolVisitor(ContractID conid) {
        this.conid = conid;
    }

    public ContractID getConid() {
        return conid;
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.IMPLIED_VOL;
    }
}
