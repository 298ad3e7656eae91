package com.ib.nia.model.task;

import com.ib.nia.control.ControlSession;
import com.ib.nia.control.MessageSender;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.ServiceClock;
import com.ib.nia.service.ResultVisitor;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of the service tasks: a task serves the services subscribed to it, and runs (execute) when
 * it has work pending. A task starts pending; a run that succeeds clears it, and onReset sets it
 * again. Tasks send their messages as a control session of their own.
 */
public abstract class ServiceTask implements ControlSession, Runnable {

    private final TaskContext context;
    private final Set<ResultVisitor> services = new LinkedHashSet<ResultVisitor>();
    private volatile boolean pending = true;
    private volatile int resets;
    private volatile int pacing;

    protected ServiceTask(TaskContext context) {
        this.context = context;
    }

    /**
     * Does the work of the task.
     *
     * @return true when the work is done, false when it has to be tried again
     */
    protected abstract boolean execute();

    public abstract String getTaskName();

    @Override
    public String getName() {
        return getTaskName();
    }

    /**
     * @return whether the task has work to do; by default while it is pending
     */
    protected boolean needsUpdate() {
        return pending;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Runs the task when it needs an update; a run that succeeds clears the pending state.
     */
    @Override
    public void run() {
        int seen = resets;
        if (needsUpdate() && execute()) {
            synchronized (this) {
                if (seen == resets) {
                    pending = false;
                }
            }
        }
    }

    /**
     * Marks the task pending and runs it.
     */
    public void refresh() {
        onReset();
        run();
    }

    /**
     * Marks the task pending, so that its next run does the work again.
     */
    public void onReset() {
        synchronized (this) {
            resets++;
            pending = true;
        }
    }

    /**
     * The task's view of the organizer changed: its next run does the work again.
     */
    public void refreshOrganizer() {
        onReset();
    }

    /**
     * The queries of a request have all gone out: nothing is pending until the next reset.
     */
    protected void finishRequest() {
        pending = false;
    }

    /**
     * @param pacing the least time in milliseconds between two runs of the task
     */
    public void onPacingUpdate(int pacing) {
        this.pacing = pacing;
    }

    public int getPacing() {
        return pacing;
    }

    public synchronized void onSubscribe(ResultVisitor service) {
        services.add(service);
    }

    public synchronized void onUnsubscribe(ResultVisitor service) {
        services.remove(service);
    }

    /**
     * The subscribed service is ready for results: it is served by a run of the task.
     */
    public void onServiceReady(ResultVisitor service) {
        refresh();
    }

    public synchronized boolean isSubscribed(ResultVisitor service) {
        return services.contains(service);
    }

    public boolean contains(ResultVisitor service) {
        return isSubscribed(service);
    }

    public void removeService(ResultVisitor service) {
        onUnsubscribe(service);
    }

    /**
     * @return a copy of the subscribed services
     */
    public synchronized Collection<ResultVisitor> getServices() {
        return Collections.unmodifiableSet(new LinkedHashSet<ResultVisitor>(services));
    }

    protected RefStore getRefStore() {
        return context.getRefStore();
    }

    protected MessageSender getSender() {
        return context.getSender();
    }

    protected ServiceClock getClock() {
        return context.getClock();
    }

    /**
     * @return a request id not handed out before, which the messages of a run carry
     */
    protected long requestId() {
        return context.getTimeSource().nextRequestId();
    }
}
