package com.ib.nia.model.task;

import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.Clock;

/**
 * What the service tasks work with: the reference store they read, the sender their messages go
 * out through, the source of their request ids and the clock that stamps their messages.
 */
public class TaskContext {

    private final RefStore refStore;
    private final MessageSender sender;
    private final TimeSource timeSource;
    private final Clock clock;

    public TaskContext(RefStore refStore, MessageSender sender, TimeSource timeSource, Clock clock) {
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

    public Clock getClock() {
        return clock;
    }
}
