package jutils.thread;

/** An item that keeps its own count of how often it is queued (see UniqueQueue). */
public interface RefCounted {

	void addCount(int delta);

	int getCount();

	void setCount(int count);
}
