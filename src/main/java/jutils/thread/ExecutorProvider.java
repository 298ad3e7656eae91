package jutils.thread;

import java.util.concurrent.ScheduledExecutorService;

/** Gives the executor that background tasks and their time-outs run on. */
public interface ExecutorProvider {

	ScheduledExecutorService getExecutor();
}
