package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;

/**
 * The historical data task of a service's contracts.
 */
public class HistoricalDataTask extends ContractListTask {

    public HistoricalDataTask(ServiceContext context, Collection<ContractID> contractIds) {
        super(context, contractIds);
    }

    @Override
    public String getTaskName() {
        return "HistoricalTask";
    }
}
