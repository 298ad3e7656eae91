package pelbetec.privatehk;

import feature.partitions.PartitionClient;
import feature.partitions.PartitionEvent;

import jutils.thread.Feed;
import jutils.thread.FeedHandler;

/**
 * The client of the partition that OpenPartitionAction opened: it only listens, and writes the
 * partition's events to the action's log.
 */
class PartitionLogClient implements PartitionClient {
  final OpenPartitionAction owner;

  PartitionLogClient(OpenPartitionAction owner) {
    this.owner = owner;
  }

  @Override
  public boolean isPassive()
  {
    return true;
  }

  @Override
  public void onPartitionEvent(PartitionEvent event)
  {
    owner.getLog().print("Partition event: " + event);
  }

  /** A listening client asks for no data of its own. */
  @Override
  public Feed<Object> getFeed(FeedHandler<Object> observer)
  {
    return null;
  }
}
