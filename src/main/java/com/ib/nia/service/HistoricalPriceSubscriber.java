package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Subscribes to the historical model prices of a set of contracts over a time range, sampled at
 * an interval.
 */
public class HistoricalPriceSubscriber extends PricingSubscriber {

    private final long start;
    private final long end;
    private final int interval;

    /**
     * @param start the first time of the range, in milliseconds
     * @param end the last time of the range, in milliseconds
     * @param interval the time between two samples, in milliseconds
     */
    public HistoricalPriceSubscriber(Collection<ContractID> conids, long start, long end, int interval) {
        super(conids);
        this.start = start;
        this.end = end;
        this.interval = interval;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * @return the contracts whose history is asked for
     */
    @Override
    public synchronized Set<ContractID> getContractIds() {
        return Collections.unmodifiableSet(new LinkedHashSet<ContractID>(getConids()));
    }

    @Override
    public synchronized boolean hasRange() {
        return end >= start;
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.HISTORICAL;
    }
}
