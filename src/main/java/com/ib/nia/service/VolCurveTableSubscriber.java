package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * A volatility curve table: the curves of the given types for the contracts of an underlying.
 */
public class VolCurveTableSubscriber extends ResultVisitor {

    private final ContractID contractId;
    private final List<ContractID> contractIds;
    private final Set<VolCurveType> volCurveTypes;

    public VolCurveTableSubscriber(ContractID contractId, Collection<ContractID> contractIds, Set<VolCurveType> volCurveTypes) {
        this.contractId = contractId;
        this.contractIds = new ArrayList<ContractID>(contractIds);
        this.volCurveTypes = volCurveTypes.isEmpty() ? EnumSet.noneOf(VolCurveType.class) : EnumSet.copyOf(volCurveTypes);
    }

    /**
     * @return the underlying of the table
     */
    public ContractID getContractId() {
        return contractId;
    }

    public Collection<ContractID> getContractIds() {
        return Collections.unmodifiableList(contractIds);
    }

    public Set<VolCurveType> getVolCurveTypes() {
        return Collections.unmodifiableSet(volCurveTypes);
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.VOL_CURVE_TABLE;
    }
}
