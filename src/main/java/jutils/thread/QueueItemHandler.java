package jutils.thread;

/** Takes the items of a queue thread one by one. */
public interface QueueItemHandler<R> {

	void handle(R item);
}
