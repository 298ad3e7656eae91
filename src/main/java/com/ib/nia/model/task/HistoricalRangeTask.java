package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;

/**
 * The historical data task of a service over a time range, paced at the range's sampling
 * interval; an empty range (end before start) asks for nothing.
 */
public class HistoricalRangeTask extends HistoricalDataTask {

    private final long start;
    private final long end;

    public HistoricalRangeTask(ServiceContext context, Collection<ContractID> contractIds, long start, long end, int interval) {
        super(context, contractIds);
        this.start = start;
        this.end = end;
        onPacingUpdate(interval);
    }

    @Override
    protected boolean needsUpdate() {
        return super.needsUpdate() && start <= end;
    }

    @Override
    public String getTaskName() {
        return "HistoricalRangeTask";
    }
}
