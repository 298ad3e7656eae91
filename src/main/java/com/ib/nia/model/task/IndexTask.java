package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.message.ContractGroupMessage;
import com.ib.nia.service.ResultVisitor;

/**
 * The task of one index, shared by its services; refresh asks again for all of them.
 */
public class IndexTask extends ServiceTask {

    private final ContractID contractId;

    public IndexTask(ServiceContext context, ContractID contractId) {
        super(context);
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    @Override
    protected boolean execute() {
        if (getRefStore().getContract(contractId) == null) {
            getRefStore().getLoader().requestLoad(contractId);
            return false;
        }
        for (ResultVisitor service : getServices()) {
            getSender().send(new ContractGroupMessage(requestId(), this, contractId, service, false));
        }
        return true;
    }

    @Override
    public String getTaskName() {
        return "IndexTask";
    }
}
