package com.ib.nia.omed.util;

import com.ib.nia.omed.model.control.ControlEvent;
import com.ib.nia.omed.model.control.ControlStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listener list of a ControlEvent source: every change of its notifying state is passed to
 * the listeners.
 */
public class ListenerSupport {

	private final ControlEvent source;
	private final List<ControlStateListener> listeners = new CopyOnWriteArrayList<>();
	private volatile boolean notifying;

	public ListenerSupport(ControlEvent source) {
		this.source = source;
	}

	public void addListener(ControlStateListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ControlStateListener listener) {
		listeners.remove(listener);
	}

	public boolean hasListeners() {
		return !listeners.isEmpty();
	}

	public boolean isNotifying() {
		return notifying;
	}

	public void setNotifying(boolean notify) {
		this.notifying = notify;
		for (ControlStateListener listener : listeners) {
			listener.onControlChanged(source, notify);
		}
	}
}
