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
}
