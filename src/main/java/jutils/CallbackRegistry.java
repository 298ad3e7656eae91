package jutils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import jalrotor.models.Callback;

import jutils.thread.ThreadPools;

/**
 * Hands out one-shot wrappers (OneShotCallback) of callbacks, each under a value. A wrapper is
 * pending until its first call; that call queues a NotifyAllTask, which files every wrapper
 * handed out under its value, where getCallback finds it.
 */
public class CallbackRegistry {

	private final Set<OneShotCallback> pending = new HashSet<>();
	private final List<OneShotCallback> registered = new CopyOnWriteArrayList<>();
	private final Map<Object, Callback> callbacks = new ConcurrentHashMap<>();
	private final Runnable notifyTask = new NotifyAllTask(this, registered);

	/** Wraps callback so that only its first call reaches it. */
	public Callback register(Object value, Callback callback) {
		OneShotCallback cb = new OneShotCallback(this, value, callback);
		synchronized (pending) {
			pending.add(cb);
		}
		registered.add(cb);
		return cb;
	}

	/** The wrapper filed under value, once a call has gone through; else null. */
	public Callback getCallback(Object value) {
		return callbacks.get(value);
	}

	void putCallback(Object value, Callback cb) {
		callbacks.put(value, cb);
	}

	static CallbackRegistry getCallbacks(CallbackRegistry registry) {
		return registry;
	}

	static Set<OneShotCallback> getPending(CallbackRegistry registry) {
		return registry.pending;
	}

	static Runnable getNotifyTask(CallbackRegistry registry) {
		return registry.notifyTask;
	}

	static Executor getExecutor() {
		return ThreadPools.getExecutor();
	}
}
