package com.ib.nia.model.task;

import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.ServiceClock;

/**
 * The task context of the service task manager, with the scheduler of its shared tasks.
 */
public class ServiceContext extends TaskContext {

    private final TaskScheduler taskScheduler;

    public ServiceContext(RefStore refStore, MessageSender sender, TimeSource timeSource, ServiceClock clock) {
        super(refStore, sender, timeSource, clock);
        taskScheduler = new TaskScheduler(refStore);
    }

    public TaskScheduler getTaskScheduler() {
        return taskScheduler;
    }
}
