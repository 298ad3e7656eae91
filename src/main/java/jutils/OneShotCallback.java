package jutils;

import jalrotor.models.Callback;

// listens for first notification and will remove self from the pending set before passing it on.
class OneShotCallback implements Callback {

	@Override
		public void execute(Object arg) {
		boolean removed;
		// removal under the pending set's lock lets only the first call get through; later or
		// concurrent calls find it gone and do nothing.
		synchronized (CallbackRegistry.getPending(owner)) {
			removed = CallbackRegistry.getPending(owner).remove(this);
		}
		if (removed) {
			// the notify task is queued before the wrapped callback runs.
			CallbackRegistry.getExecutor().execute(CallbackRegistry.getNotifyTask(owner));
			callback.execute(arg);
		}
	}

	@Override
		public String toString() {
		return value.toString();
	}
	
	OneShotCallback(CallbackRegistry r, Object v, Callback c) {
		owner = r;
		value = v;
		callback = c;
	}
    final CallbackRegistry owner;
    final Object value;
    final Callback callback;
}
