package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Subscribes to the volatility curves of a set of contracts.
 */
public class VolCurvesVisitor extends ResultVisitor {

    private final List<ContractID> conids;

    public VolCurvesVisitor() {
        this(Collections.<ContractID>emptyList());
    }

    public VolCurvesVisitor(Collection<ContractID> conids) {
        this.conids = new ArrayList<>(conids);
    }

    public List<ContractID> getConids() {
        return Collections.unmodifiableList(conids);
    }

    /**
     * @return true for a visitor of one curve node (VolNodeVisitor)
     */
    public boolean hasNode() {
        return false;
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.VOL_CURVES;
    }
}
