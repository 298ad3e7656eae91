package jutils;

import jalrotor.models.Callback;

/**
 * Owns an executor and the model's result callback, and hands out tasks (GuardedTask) that run a
 * callback once, with the executor, whether they are run as a task or called back.
 */
class TaskOwner {

	private final Object executor;
	private final ResultCallback resultCallback;

	TaskOwner(Object executor, ResultCallback resultCallback) {
		this.executor = executor;
		this.resultCallback = resultCallback;
	}

	/** A task that runs cb at most once; run as a task, payload then goes to a PayloadResultCallback. */
	GuardedTask guard(Object payload, Callback cb) {
		return new GuardedTask(this, payload, cb);
	}

	static Object executorOf(TaskOwner owner) {
		return owner.executor;
	}

	static ResultCallback resultCallbackOf(TaskOwner owner) {
		return owner.resultCallback;
	}
}
