package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;

/**
 * The historical data task of a service's contracts.
 */
public class ContentValue extends Bar2 {

    public ContentValue(ServiceContext context, Collection<ContractID> contractIds) {
        super(context, contractIds);
    }

    @Override
    public String getTaskName() {
        return "HistoricalTask";
    }
}
