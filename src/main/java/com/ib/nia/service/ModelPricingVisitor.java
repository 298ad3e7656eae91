package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Subscribes to the model prices of one contract; a block holds the updates back until it is
 * cleared.
 */
public class ModelPricingVisitor extends ResultVisitor {

    private final ContractID conid;
    private final Object block;

    public ModelPricingVisitor(ContractID conid) {
        this(conid, null);
    }

    public ModelPricingVisitor(ContractID conid, Object block) {
        this.conid = conid;
        this.block = block;
    }

    public ContractID getConid() {
        return conid;
    }

    public Object getBlock() {
        return block;
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.MDL_PRICING;
    }
}
