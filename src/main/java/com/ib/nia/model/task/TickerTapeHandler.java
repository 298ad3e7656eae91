package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.message.ContractGroupMessage;
import com.ib.nia.service.ResultVisitor;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ticker tape handler, shared by every ticker tape service: a run asks the server for the
 * contracts each service follows, as the task manager holds them.
 */
public class TickerTapeHandler extends TaskHandler {

    private final ContractServiceTaskManager manager;

    public TickerTapeHandler(ContractServiceTaskManager manager, ServiceContext context) {
        super(context);
        this.manager = manager;
    }

    @Override
    protected boolean execute() {
        for (ResultVisitor service : getServices()) {
            Set<ContractID> ids = manager.getContractIds(service);
            if (ids != null && !ids.isEmpty()) {
                getSender().send(new ContractGroupMessage(requestId(), this, new LinkedHashSet<ContractID>(ids), service, false));
            }
        }
        return true;
    }

    @Override
    public String getTaskName() {
        return "TickerTapeTask";
    }
}
