package pelbetec.privatehk;

import feature.partitions.Partition;
import feature.partitions.PartitionRequest;

import jutils.thread.ResultCallback;

/**
 * Writes the partitions that SimulationMgr$3 asked for to the action's output, then how many came.
 */
class PartitionCallback extends ResultCallback<Partition> {
  final SimulationMgr$3 owner;
  final PartitionRequest request;
  private int count;

  PartitionCallback(SimulationMgr$3 owner, PartitionRequest request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public void onResult(Partition partition)
  {
    count++;
    owner.getOutput().print("Partition: " + partition + " " + partition.getChildren());
  }

  @Override
  public void onFinish()
  {
    owner.getOutput().print(count + " partition(s) for " + request);
  }
}
