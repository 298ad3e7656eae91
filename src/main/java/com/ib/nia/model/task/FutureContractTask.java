package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.message.ContractGroupMessage;
import com.ib.nia.service.ResultVisitor;

/**
 * The task of one future, shared by its services; update asks again for one service, as when the
 * settlement currency or the underlying of the future changes.
 */
public class FutureContractTask extends ServiceTask {

    private final ContractID contractId;

    public FutureContractTask(ServiceContext context, ContractID contractId) {
        super(context);
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    public void update(ResultVisitor service) {
        getSender().send(new ContractGroupMessage(requestId(), this, contractId, service, false));
    }

    @Override
    protected boolean execute() {
        if (getRefStore().getContract(contractId) == null) {
            getRefStore().getLoader().requestLoad(contractId);
            return false;
        }
        for (ResultVisitor service : getServices()) {
            update(service);
        }
        return true;
    }

    @Override
    public String getTaskName() {
        return "FutureTask";
    }
}
