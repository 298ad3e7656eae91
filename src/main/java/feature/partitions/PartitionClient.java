package feature.partitions;

import jutils.thread.Feed;
import jutils.thread.FeedHandler;

/**
 * A user of a partition's data: it hears the partition's events and supplies the feed that the
 * partition's data comes through.
 */
public interface PartitionClient {
	/** True for a client that only listens and asks for no data of its own. */
	boolean isPassive();

	void onPartitionEvent(PartitionEvent event);

	/** The feed for the partition's data, or null while none can be made. */
	Feed<Object> getFeed(FeedHandler<Object> observer);

	/**
	 * Called when the client is registered for a partition, with the partition's set: a client
	 * that wants the partitions' P&L subscribes to it and starts the set here.
	 */
	default void configure(PartitionSet partitions) {
	}
}
