package jutils;

/**
 * Listeners of one kind of event: fire(event) hands the event to each listener (see ListenerList),
 * on the event thread when asked to at construction.
 */
public class EventListenerList<E> {

	private final ListenerList<Object> listeners = new ListenerList<Object>();
	private final boolean onEventThread;

	public EventListenerList(boolean onEventThread) {
		this.onEventThread = onEventThread;
	}

	public void add(Object listener) { listeners.add(listener); }
	public void remove(Object listener) { listeners.remove(listener); }
	public void clear() { listeners.destroy(); }

	public void fire(E event) {
		if (onEventThread) {
			Log.runOnUiThread(() -> listeners.fire(event));
		} else {
			listeners.fire(event);
		}
	}
}
