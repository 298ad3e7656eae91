package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Subscribes to the risk feed model prices of one contract.
 */
public class JalvaTraPricingVisitor extends ResultVisitor {

    private final ContractID conid;

    public JalvaTraPricingVisitor(ContractID conid) {
        this.conid = conid;
    }

    public ContractID getConid() {
        return conid;
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.RISK_FEED_MDL_PRICING;
    }
}
