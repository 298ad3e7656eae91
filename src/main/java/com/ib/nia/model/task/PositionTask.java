package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.message.ContractGroupMessage;
import com.ib.nia.service.ResultVisitor;

import java.util.Collection;

/**
 * The position task of one contract, shared by the services that follow its position. A run with
 * no service left drops the task from the manager.
 */
public class PositionTask extends ServiceTask {

    private final ContractServiceTaskManager manager;
    private final ContractID contractId;

    public PositionTask(ServiceContext context, ContractServiceTaskManager manager, ContractID contractId) {
        super(context);
        this.manager = manager;
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    @Override
    protected boolean execute() {
        Collection<ResultVisitor> services = getServices();
        if (services.isEmpty()) {
            manager.clearPositionTask(contractId);
            return true;
        }
        if (getRefStore().getContract(contractId) == null) {
            getRefStore().getLoader().requestLoad(contractId);
            return false;
        }
        for (ResultVisitor service : services) {
            getSender().send(new ContractGroupMessage(requestId(), this, contractId, service, true));
        }
        return true;
    }

    @Override
    public String getTaskName() {
        return "PositionTask";
    }
}
