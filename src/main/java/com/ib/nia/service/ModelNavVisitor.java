package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Subscribes to the model net asset values of a set of contracts.
 */
public class ModelNavVisitor extends ResultVisitor {

    private final List<ContractID> conids;

    public ModelNavVisitor() {
        this(Collections.<ContractID>emptyList());
    }

    public ModelNavVisitor(Collection<ContractID> conids) {
        this.conids = new ArrayList<>(conids);
    }

    public List<ContractID> getConids() {
        return Collections.unmodifiableList(conids);
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.MODEL_NAV;
    }
}
