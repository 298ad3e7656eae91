package com.ib.nia;

import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.histdb.HistDbWriter;

/**
 * What the control's message handlers are given: the clock, the sender their replies go out
 * through and the history store.
 */
public class AppContext {

    private final TimeSource timeSource;
    private final MessageSender messageSender;
    private final HistDbWriter histDb;

    public AppContext(TimeSource timeSource, MessageSender messageSender, HistDbWriter histDb) {
        this.timeSource = timeSource;
        this.messageSender = messageSender;
        this.histDb = histDb;
    }

    public TimeSource getTimeSource() {
        return timeSource;
    }

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public HistDbWriter getHistDb() {
        return histDb;
    }
}
