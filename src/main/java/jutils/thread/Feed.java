package jutils.thread;

/** A subscription to a stream of messages; closed when no longer needed. */
public interface Feed<T> {

	void close();
}
