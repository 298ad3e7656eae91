package jutils.thread;

/** Handles the items of a RequestQueue, one at a time, on the event thread. */
public abstract class AsyncCallback<T> {

	public abstract void handle(T item);
}
