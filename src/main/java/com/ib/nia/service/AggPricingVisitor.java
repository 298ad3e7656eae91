package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Subscribes to the aggregated prices of a set of contracts.
 */
public class AggPricingVisitor extends ResultVisitor {

    private final List<ContractID> conids;

    public AggPricingVisitor() {
        this(Collections.<ContractID>emptyList());
    }

    public AggPricingVisitor(Collection<ContractID> conids) {
        this.conids = new ArrayList<>(conids);
    }

    public List<ContractID> getConids() {
        return Collections.unmodifiableList(conids);
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.AGG_PRICING;
    }
}
