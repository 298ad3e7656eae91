/*
 * Re-registers each listener, cast to OneShotCallback, under its value in the owner's callback
 * map.
 */
package jutils;

import java.util.Iterator;
import java.util.List;

class NotifyAllTask implements Runnable {

	NotifyAllTask(CallbackRegistry r, List l) {
		owner = r;
		listeners = l;
	}

	@Override
	public void run() {
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			OneShotCallback cb = (OneShotCallback) it.next();
			CallbackRegistry.getCallbacks(owner).putCallback(cb.value, cb);
		}
	}
    final CallbackRegistry owner;
    final List listeners;
}
