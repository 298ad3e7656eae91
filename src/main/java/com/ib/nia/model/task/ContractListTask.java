package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.message.ContractGroupMessage;
import com.ib.nia.service.ResultVisitor;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A task over the contract list of its services: a run asks the server for the group of
 * contracts on behalf of each subscribed service, once every contract is in the ref store.
 */
public abstract class ContractListTask extends ServiceTask {

    private final Set<ContractID> contractIds = new LinkedHashSet<ContractID>();

    protected ContractListTask(TaskContext context, Collection<ContractID> contractIds) {
        super(context);
        this.contractIds.addAll(contractIds);
    }

    public synchronized Set<ContractID> getContractIds() {
        return new LinkedHashSet<ContractID>(contractIds);
    }

    public synchronized void addContract(ContractID contractId) {
        if (contractIds.add(contractId)) {
            onReset();
        }
    }

    public synchronized void removeContract(ContractID contractId) {
        if (contractIds.remove(contractId)) {
            onReset();
        }
    }

    @Override
    protected boolean execute() {
        Set<ContractID> ids = getContractIds();
        for (ContractID id : ids) {
            // a contract not loaded yet is asked for and the run is tried again later
            if (getRefStore().getContract(id) == null) {
                getRefStore().getLoader().requestLoad(id);
                return false;
            }
        }
        for (ResultVisitor service : getServices()) {
            send(ids, service);
        }
        return true;
    }

    @Override
    public void onServiceReady(ResultVisitor service) {
        if (!isPending()) {
            send(getContractIds(), service);
        } else {
            run();
        }
    }

    protected void send(Set<ContractID> ids, ResultVisitor service) {
        getSender().send(new ContractGroupMessage(requestId(), this, ids, service, false));
    }
}
