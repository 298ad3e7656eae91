package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Subscribes to the multi-asset model prices of a set of contracts.
 */
public class MaModelPricingVisitor extends ResultVisitor {

    private final List<ContractID> conids;

    public MaModelPricingVisitor() {
        this(Collections.<ContractID>emptyList());
    }

    public MaModelPricingVisitor(Collection<ContractID> conids) {
        this.conids = new ArrayList<>(conids);
    }

    public List<ContractID> getConids() {
        return Collections.unmodifiableList(conids);
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.MA_MDL_PRICING;
    }
}
