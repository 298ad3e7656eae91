package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.ServicePacingControlIf.PacingType;

import java.util.Collection;

/**
 * The implied volatility snapshot task of a service's contracts, paced at the manager's IV
 * interval.
 */
public class ImpliedVolatilityTask extends ContractListTask {

    public ImpliedVolatilityTask(ServiceContext context, ContractServiceTaskManager manager, Collection<ContractID> contractIds) {
        super(context, contractIds);
        onPacingUpdate((int) manager.getPacingInterval(PacingType.IV));
    }

    @Override
    public String getTaskName() {
        return "IvSnapshotTask";
    }
}
