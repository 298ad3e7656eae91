package com.ib.nia;

import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.histdb.HistDbWriter;
import com.ib.nia.model.organizer.ModelOrganizer;
import com.ib.nia.model.task.ContractServiceTaskManager;
import com.ib.nia.model.task.ServiceContext;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.BidAskSettings;
import com.ib.nia.service.ServiceClock;

/**
 * What the control's message handlers are given: the clock, the sender their replies go out
 * through and the history store, and the reference store, model organizer and task manager they
 * share (made on first use).
 */
public class AppContext {

    private final TimeSource timeSource;
    private final MessageSender messageSender;
    private final HistDbWriter histDb;
    private RefStore refStore;
    private ModelOrganizer modelOrganizer;
    private ContractServiceTaskManager taskManager;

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

    /**
     * @return the reference store; a future it files is added to the model hierarchy
     */
    public synchronized RefStore getRefStore() {
        if (refStore == null) {
            refStore = new RefStore(new ContractStore(timeSource, messageSender,
                    future -> getModelOrganizer().buildHierarchy(future)), histDb);
        }
        return refStore;
    }

    public synchronized ModelOrganizer getModelOrganizer() {
        if (modelOrganizer == null) {
            modelOrganizer = new ModelOrganizer(new BidAskSettings());
        }
        return modelOrganizer;
    }

    public synchronized ContractServiceTaskManager getTaskManager() {
        if (taskManager == null) {
            taskManager = new ContractServiceTaskManager(
                    new ServiceContext(getRefStore(), messageSender, timeSource, new ServiceClock()));
        }
        return taskManager;
    }
}
