package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;

/**
 * The fundamental data task of a service's contracts.
 */
public class FundamentalDataTask extends ContractListTask {

    public FundamentalDataTask(ServiceContext context, Collection<ContractID> contractIds) {
        super(context, contractIds);
    }

    @Override
    public String getTaskName() {
        return "FundamentalTask";
    }
}
