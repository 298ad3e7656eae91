package jutils.thread;

/** Is handed the messages of a feed. */
public interface FeedHandler<T> {

	void onMessage(T message);
}
