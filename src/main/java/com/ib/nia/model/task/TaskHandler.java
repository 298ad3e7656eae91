package com.ib.nia.model.task;

/**
 * A task that hands on the updates of a stream to all of its services at once, as the ticker
 * tape does.
 */
public abstract class TaskHandler extends ServiceTask {

    protected TaskHandler(TaskContext context) {
        super(context);
    }
}
