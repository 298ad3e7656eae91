package com.ib.nia.model.task;

import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.ServiceClock;

/**
 * What the service tasks work with: the reference store they read, the sender their messages go
 * out through, the source of their request ids and the clock that stamps their messages.
 */
public class TaskContext {

    private final RefStore refStore;
    private final MessageSender sender;
    private final TimeSource timeSource;
    private final ServiceClock clock;
    private final ContractOrganizer contractOrganizer;

    public TaskContext(RefStore refStore, MessageSender sender, TimeSource timeSource, ServiceClock clock) {
        this(refStore, sender, timeSource, clock, new ContractOrganizer());
    }

    public TaskContext(RefStore refStore, MessageSender sender, TimeSource timeSource, ServiceClock clock,
            ContractOrganizer contractOrganizer) {
        this.contractOrganizer = contractOrganizer;
        this.refStore = refStore;
        this.sender = sender;
        this.timeSource = timeSource;
        this.clock = clock;
    }

    public RefStore getRefStore() {
        return refStore;
    }

    public MessageSender getSender() {
        return sender;
    }

    public TimeSource getTimeSource() {
        return timeSource;
    }

    public ServiceClock getClock() {
        return clock;
    }

    /**
     * @return the underlyings and option groups that the vol curve tasks are kept for
     */
    public ContractOrganizer getContractOrganizer() {
        return contractOrganizer;
    }
}
